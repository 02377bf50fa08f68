package com.zenvevel.common.util

/**
 * A value posted on the event bus; the tag it is posted under says what it means.
 */
data class EventBusObject<T>(val value: T)
