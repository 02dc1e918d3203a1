/*
 * Gson adapter for LoginType fields. It writes value() as a number, with 0 for null, and reads by
 * passing the token's string to LoginType.valueOf.
 */
package com.norlebex.greenway.login.common;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.tencent.wltsdk.base.log.LogUtil;

import java.io.IOException;

public class LoginTypeAdapter extends TypeAdapter<LoginType> {

	@Override
	public void write(JsonWriter out, LoginType value) throws IOException {
		out.value(value == null ? 0 : value.value());
	}

	@Override
	public LoginType read(JsonReader in) throws IOException {
		// Any parse failure is logged and yields null instead of failing the enclosing object's
		// deserialization.
		try {
			return LoginType.valueOf(in.nextString());
		} catch (Exception e) {
			LogUtil.INSTANCE.e(e.getMessage());
			return null;
		}
	}

}
