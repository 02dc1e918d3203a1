package com.norlebex.greenway.login;

/**
 * Posted when the signed-in user's head portrait changed; headUrl is the new picture.
 */
public final class UserHeadModifyEvent {

    public final String headUrl;

    public UserHeadModifyEvent(String headUrl) {
        this.headUrl = headUrl;
    }
}
