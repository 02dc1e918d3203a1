package com.tencent.wltsdk.base.router;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(mv = {1, 1, 16}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0014J\u0010\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0014\u00a8\u0006\t"}, d2 = {"Lcom/tencent/wltsdk/base/router/CameraHandler;", "Lcom/tencent/wltsdk/base/router/RouteHandler;", "()V", "handleRequest", "", "request", "Lcom/tencent/wltsdk/base/router/RouteRequest;", "shouldHandle", "", "base_release"})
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
