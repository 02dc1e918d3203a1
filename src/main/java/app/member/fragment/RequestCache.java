/*
 * Holds the arguments key for the request id and a static map from integer to string.
 */
package app.member.fragment;

import java.util.HashMap;

public final class RequestCache {
    public static final String requestIdKey = "REQUEST_ID";
    public static final HashMap<Integer, String> cache = new HashMap<>();

    public static final HashMap<Integer, String> getCache() {
        return cache;
    }
}
