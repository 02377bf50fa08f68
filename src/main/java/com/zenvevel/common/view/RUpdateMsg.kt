package com.zenvevel.common.view

/**
 * Changes the state of messages (UpdateMessageMsg).
 */
class RUpdateMsg
