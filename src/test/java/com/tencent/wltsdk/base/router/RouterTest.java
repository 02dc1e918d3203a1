/*
 * Exercises Router.startRoute from an Activity and from the Application for three kinds of target:
 * scheme uris served by a RouteHandler, component uris that start an Activity, and web links
 * opened by whatever activity resolves them. Each test builds its own router and records the
 * Result values passed to one shared callback, then checks them against the intents Robolectric
 * records as started. After the context and the uri, startRoute takes a bundle filler, a request
 * code, flags, another nullable slot, a map and the callback.
 */
package com.tencent.wltsdk.base.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.wltsdk.base.permission.PermissionActivity;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RouterTest {

    private Activity activity;
    private final List<Result> results = new ArrayList<>();
    /**
     * Only the Result is kept, and the data argument is ignored.
     */
    private final RouteCallback callback = (result, data) -> results.add(result);

    /** Serves the scheme "demo" and records what reached it. */
    private static final class DemoHandler extends RouteHandler {
        final List<RouteRequest> handled = new ArrayList<>();

        @Override
        public boolean shouldHandle(@NonNull RouteRequest request) {
            return request.getRouteUri().getUri().startsWith("demo://");
        }

        @Override
        public void handleRequest(@NonNull RouteRequest request) {
            handled.add(request);
            // The handler answers through the request's own callback, which is how the test's
            // callback receives SUCCESS.
            request.getCallback().callback(Result.SUCCESS, null);
        }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before it starts activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void route(Router router, RouteUri uri) {
        // Every optional argument is null and the map is empty.
        router.startRoute(activity, uri, null, null, null, null, Collections.emptyMap(), callback);
    }

    @Test
    public void routeReachesTheHandlerThatServesIt() {
        DemoHandler handler = new DemoHandler();
        Router router = new Router.Builder().routeHandlers(handler).build();

        // The filler returns Unit because it is a Kotlin function type called from Java, and what
        // it puts ends up in the request's params, as the check on "id" shows.
        router.startRoute(activity, RouteUri.Companion.createOriginUri("demo://spot/detail?id=7"),
                bundle -> {
                    bundle.putString("id", "7");
                    return Unit.INSTANCE;
                }, null, null, null, Collections.emptyMap(), callback);

        assertEquals(Collections.singletonList(Result.SUCCESS), results);
        assertEquals(1, handler.handled.size());
        assertEquals("7", handler.handled.get(0).getParams().getString("id"));
        // Building a router makes it the default one.
        assertSame(router, Router.Companion.getDefault());
    }

    @Test
    public void componentRouteStartsTheActivityWithItsParamsAndFlags() {
        Router router = new Router.Builder().build();
        // The started intent's flags equal CLEAR_TOP exactly, so starting from an Activity adds no
        // flags of its own.
        router.startRoute(activity, RouteUri.Companion.createComponentUri(PermissionActivity.class),
                bundle -> {
                    bundle.putString("title", "Guide");
                    return Unit.INSTANCE;
                }, null, Intent.FLAG_ACTIVITY_CLEAR_TOP, null, Collections.emptyMap(), callback);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Guide", started.getStringExtra("title"));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals(Collections.singletonList(Result.SUCCESS), results);
    }

    @Test
    public void componentRouteForResultReportsNothingAndNeedsAnActivity() {
        Router router = new Router.Builder().build();
        // Request code 12 starts the activity for a result, and in that case the callback gets no
        // Result at all.
        router.startRoute(activity, RouteUri.Companion.createComponentUri(PermissionActivity.class),
                null, 12, null, null, Collections.emptyMap(), callback);
        assertEquals(12, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(Collections.emptyList(), results);

        // The same call from the Application is refused with OTHER_ERROR.
        router.startRoute(RuntimeEnvironment.getApplication(), RouteUri.Companion.createComponentUri(PermissionActivity.class),
                null, 12, null, null, Collections.emptyMap(), callback);
        assertEquals(Collections.singletonList(Result.OTHER_ERROR), results);
    }

    @Test
    public void componentRouteFromTheApplicationStartsTheActivityInANewTask() {
        Router router = new Router.Builder().build();
        router.startRoute(RuntimeEnvironment.getApplication(), RouteUri.Companion.createComponentUri(PermissionActivity.class),
                null, null, null, null, Collections.emptyMap(), callback);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        // Masking keeps only the NEW_TASK bit, so other flags the router may set do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(Collections.singletonList(Result.SUCCESS), results);
    }

    @Test
    public void linkFromTheApplicationOpensInANewTask() {
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The registration makes the package manager resolve an intent that carries this link as
        // data, so the router finds an activity for it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(null, android.net.Uri.parse("https://news.example.org/a")), browser);
        new Router.Builder().build().startRoute(RuntimeEnvironment.getApplication(),
                RouteUri.Companion.createOriginUri("https://news.example.org/a"), null, null, null, null, Collections.emptyMap(), callback);
        assertEquals(Collections.singletonList(Result.SUCCESS), results);
        // Started from the Application, the link's intent is recorded on the Application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://news.example.org/a", started.getDataString());
    }

    @Test
    public void malformedUriIsRefusedBeforeAnyHandler() {
        DemoHandler handler = new DemoHandler();
        // A uri with no scheme gives URI_ERROR while DemoHandler records nothing, which shows the
        // uri is checked before any handler is asked.
        route(new Router.Builder().routeHandlers(handler).build(), RouteUri.Companion.createOriginUri("no scheme here"));
        assertEquals(Collections.singletonList(Result.URI_ERROR), results);
        assertEquals(0, handler.handled.size());
    }

    @Test
    public void uriNothingServesIsNotFound() {
        Router router = new Router.Builder().build();
        route(router, RouteUri.Companion.createOriginUri("nowhere://page"));
        // A class that cannot be loaded gives the placeholder component uri, which nothing serves.
        route(router, RouteUri.Companion.createComponentUri("com.example.Missing", activity));
        // Both the unknown scheme and the unloadable class give NOT_FOUND_TARGET, and no activity
        // is started.
        assertEquals(List.of(Result.NOT_FOUND_TARGET, Result.NOT_FOUND_TARGET), results);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
