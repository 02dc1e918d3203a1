package com.norlebex.greenway.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.GreenWayServer;

/**
 * One server stand-in for the account part's tests: the app's clients (ApiEndpoints) are made once,
 * so every test class talks to the same server, started on first use and pointed at with
 * -Dgreenway.api.baseUrl.
 */
public final class AccountTestServer {

    private static GreenWayServer server;

    private AccountTestServer() {
    }

    public static synchronized GreenWayServer get() throws IOException {
        if (server == null) {
            server = GreenWayServer.start(0);
        }
        // Other test classes point the property at their own servers: point it back at this one.
        System.setProperty("greenway.api.baseUrl", server.baseUrl());
        online();
        return server;
    }

    /** Robolectric's network has no capabilities until given some: give it the internet. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The text of the first text view in a screen's row (its label), or of the row itself. */
    public static String label(android.view.View row) {
        if (row instanceof android.widget.TextView) {
            return ((android.widget.TextView) row).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.TextView || group.getChildAt(i) instanceof android.view.ViewGroup) {
                String text = label(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Gives the user a last fix at lat/lng as the app keeps it (its calls send it to the server); null forgets it. */
    public static void fix(Double lat, Double lng) throws Exception {
        com.tencent.map.geolocation.TencentLocation at = lat == null ? null : (com.tencent.map.geolocation.TencentLocation)
                java.lang.reflect.Proxy.newProxyInstance(com.tencent.map.geolocation.TencentLocation.class.getClassLoader(),
                        new Class<?>[]{com.tencent.map.geolocation.TencentLocation.class}, (proxy, method, args) ->
                                method.getName().equals("getLatitude") ? lat : method.getName().equals("getLongitude") ? lng
                                : method.getReturnType() == double.class ? (Object) 0d : method.getReturnType() == float.class ? (Object) 0f
                                : method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == long.class ? (Object) 0L : null);
        com.norlebex.greenway.system.GreenwayApplication.Companion.setLocation(at);
        java.lang.reflect.Field last = com.tencent.wltsdk.location.LocationManager.class.getDeclaredField("lastTencentLocation");
        last.setAccessible(true);
        last.set(com.tencent.wltsdk.location.LocationManager.INSTANCE, at);
    }

    /** The texts a user sees: of shown views on the screen, not lying under an opaque later sibling (a state covering a list). */
    public static java.util.List<String> seen(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (!view.isShown() || view.isLaidOut() && !view.getGlobalVisibleRect(new android.graphics.Rect())) return out;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        android.view.ViewGroup group = view instanceof android.view.ViewGroup ? (android.view.ViewGroup) view : null;
        for (int i = 0; group != null && i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            boolean covered = false;
            for (int j = i + 1; j < group.getChildCount(); j++) {
                android.view.View over = group.getChildAt(j);
                covered |= over.isShown() && over.getBackground() != null
                        && over.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE
                        && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                        && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom();
            }
            if (!covered) out.addAll(seen(child));
        }
        return out;
    }

    /** Runs the main looper until done (a reply arrived) or ten seconds passed. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
