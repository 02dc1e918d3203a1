package com.norlebex.greenway.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlebex.greenway.login.AccountTestServer;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util3.UrlSchemeDispatcher;

/** A scenic area's detail, opened from its link the way the home page opens it, shows the area from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScenicDetailActivityTest {

    @Test
    public void scenicLinkOpensTheAreaWithItsName() throws Exception {
        AccountTestServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, "greenway://scenic_card?id=s1");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ScenicDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ScenicDetailActivity.class, started).setup().visible().get();
        View root = detail.getWindow().getDecorView();
        AccountTestServer.waitFor(() -> texts(root).contains("West Lake Greenway"));
        assertTrue(texts(root).contains("West Lake Greenway"));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
