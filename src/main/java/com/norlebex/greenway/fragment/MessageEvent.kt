package com.norlebex.greenway.fragment

/**
 * Posted (sticky) by the home tab once it knows where the user is: [message] is the place's name
 * (scenic area, district or city). The find tab starts loading when it receives it.
 */
class MessageEvent(val message: String)
