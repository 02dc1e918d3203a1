package com.norlebex.greenway.system.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The background audio service is declared in the manifest under the name MapAudioLayout starts it
 * by, for this app only: an explicit intent resolves to it, other apps cannot bind or start it.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceManifestTest {

    private static final String SERVICE = "com.norlebex.greenway.system.service.MusicService";

    @Test
    public void explicitIntentResolvesToTheDeclaredService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(context, SERVICE);

        ServiceInfo info = context.getPackageManager().getServiceInfo(component, 0);
        List<ResolveInfo> matches = context.getPackageManager()
                .queryIntentServices(new Intent().setComponent(component), PackageManager.MATCH_DEFAULT_ONLY);

        assertEquals(SERVICE, info.name);
        assertFalse(info.exported);
        assertEquals(1, matches.size());
    }
}
