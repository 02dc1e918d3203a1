package com.tencent.wltsdk.base.log;


public final class LogUtilKt {
    public static final String PARAM_LOG = "param_log";
}
