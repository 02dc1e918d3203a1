package com.norlebex.greenway.home.model

/** EventBus event for a touch on the home banner video; the find page subscribes to it. */
class VideoTouchEvent
