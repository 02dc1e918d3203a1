package com.norlebex.greenway.ui;

/**
 * A message changed on the server (marked read): the message list reloads.
 */
public final class MessageModifyEvent {
}
