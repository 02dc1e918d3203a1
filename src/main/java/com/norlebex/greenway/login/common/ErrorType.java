/*
 * Lists the kinds of failure that a LoginError can carry.
 */
package com.norlebex.greenway.login.common;

/**
 * 错误类型
 */

public enum ErrorType {
    SERVER_ERROR, NETWORK_ERROR, AUTHORIZATION_ERROR, WEXIN_UNINSTALL, WEXIN_UNSUPPORT, VERIFY_ERROR
}
