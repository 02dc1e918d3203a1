package com.norlebex.greenway.home.list

/** Posted on the event bus when the driving data changed: the driving pages reload their lists. */
class EventDriver
