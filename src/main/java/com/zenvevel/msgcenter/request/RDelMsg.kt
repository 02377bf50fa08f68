package com.zenvevel.msgcenter.request

/**
 * Deletes messages (DelMessageMsg).
 */
class RDelMsg
