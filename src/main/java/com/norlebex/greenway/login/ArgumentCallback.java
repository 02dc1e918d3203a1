/*
 * Extends CustomCallback with one string argument, which getArgument returns through
 * FormatUtils.nullToEmpty.
 */
package com.norlebex.greenway.login;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util3.FormatUtils;

public class ArgumentCallback<T extends BaseResponse> extends CustomCallback<T> {
   public String argument;

   public ArgumentCallback(String argument) {
      this.argument = argument;
   }

   public String getArgument() {
      return FormatUtils.nullToEmpty(this.argument);
   }
}
