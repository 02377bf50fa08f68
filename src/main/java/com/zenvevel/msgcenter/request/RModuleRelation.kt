package com.zenvevel.msgcenter.request

/**
 * Asks for the modules the message centre groups messages by (QueryRelation).
 */
class RModuleRelation
