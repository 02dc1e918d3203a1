package com.norlebex.greenway.widget;

import com.norlebex.greenway.network.model.LiveTag;

import cv.l_2;

import app.util2.j0_2;

import hu.t1_2;

import ix.d_2;

/** Default tag selection callback that ignores the selected tag. */
public final class NoOpTagSelectCallback extends j0_2 implements l_2 {
    /**
     * Shared default callback; invoke ignores the selected tag and returns t1_2.a, so callers
     * never need a null check.
     */
    public static final NoOpTagSelectCallback INSTANCE;

    public NoOpTagSelectCallback() {
        super(1);
    }

    public final void onTagSelected(@d_2 LiveTag liveTag) {
    }

    @Override
    public Object invoke(Object obj) {
        onTagSelected((LiveTag) obj);
        return t1_2.a;
    }

    static {
        NoOpTagSelectCallback listener = new NoOpTagSelectCallback();
        INSTANCE = listener;
    }
}
