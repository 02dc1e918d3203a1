package com.tencent.wltsdk.base.router;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import org.jetbrains.annotations.NotNull;

public final class CameraHandler extends RouteHandler {
    
    @Override
    public void handleRequest(@NotNull()
    RouteRequest request) {
        FragmentManager fragmentManager;
        if (request.getContext() instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) request.getContext()).getSupportFragmentManager();
        } else if ((Object) request.getContext() instanceof Fragment) {
            fragmentManager = ((Fragment) (Object) request.getContext()).getFragmentManager();
        } else {
            fragmentManager = null;
        }
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // an earlier camera fragment with the same tag is taken out before the new one goes in
            Fragment fragment = fragmentManager.findFragmentByTag("camera_tag");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.add(new CameraFragment(request.getCallback()), "camera_tag");
            transaction.commitAllowingStateLoss();
        }
    }
    
    @Override
    public boolean shouldHandle(@NotNull()
    RouteRequest request) {
        return request.getRouteUri() instanceof CameraUri;
    }
    
    public CameraHandler() {
        super();
    }
}
