package com.norlebex.greenway.comment.model;

/**
 * Tap on the like ("up") button of the comment summary.
 */
public interface OnUpListener {
    void onUp();
}
