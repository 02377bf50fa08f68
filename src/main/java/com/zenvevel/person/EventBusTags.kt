/*
 * Three constant string tags, one each for person card, person info and worker info updates.
 */
package com.zenvevel.person

class EventBusTags {

    companion object {
        const val UPDATE_PERSON_CARD = "update_person_card"
        const val UPDATE_PERSON_INFO = "update_person_info"
        const val UPDATE_WORKER_INFO = "update_worker_info"
    }

}
