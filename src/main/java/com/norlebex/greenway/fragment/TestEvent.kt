package com.norlebex.greenway.fragment

/**
 * Posted (sticky) when the real-name certification has finished, so an open web page can be told.
 */
class TestEvent
