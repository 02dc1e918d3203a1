package event

/**
 * Posted (EventBus) when the guide tab switches the scenic area it shows, after the user's range
 * changed.
 */
class ScenicChangedEvent
