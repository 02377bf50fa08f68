/*
 * Holds an event-bus tag string that posters and subscribers share for file status updates.
 */
package com.zenvevel.common.config

object EventBusTagsCommon {
    const val UPDATE_FILE_STATUS = "update_file_status"
}
