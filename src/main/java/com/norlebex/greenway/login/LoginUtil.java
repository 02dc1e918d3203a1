/*
 * Static string helpers for the login screens: null-to-empty conversion, empty checks, phone and
 * email pattern matching, and Gson serialisation.
 */
package com.norlebex.greenway.login;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * String helpers of the login code.
 */
public class LoginUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * An email address: a local part of letters, digits and ._%+-, then @, one or more
     * dot-separated domain labels, and a last label of at least two letters.
     */
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static String getNonNullString(String text) {
        return text == null ? "" : text;
    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The number is trimmed before matching, so spaces around it still pass; null is rejected.
     */
    public static boolean checkNumberWithRegex(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Gson JSON of the object; "" for null.
     */
    public static String toJsonString(Object object) {
        if (object == null) {
            return "";
        }
        return new Gson().toJson(object);
    }
}
