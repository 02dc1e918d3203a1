package com.tencent.wltsdk.base.network;

import java.io.IOException;


public final class NoNetWorkException extends IOException {
}
