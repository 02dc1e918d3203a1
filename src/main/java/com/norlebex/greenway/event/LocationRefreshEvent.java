package com.norlebex.greenway.event;

/**
 * Posted on the EventBus when a screen has got the location permission and asks for a fresh fix, so that views
 * showing distances can refresh.
 */
public final class LocationRefreshEvent {
    public final long time = System.currentTimeMillis();
}
