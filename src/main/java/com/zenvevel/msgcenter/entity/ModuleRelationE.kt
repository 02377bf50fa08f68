package com.zenvevel.msgcenter.entity

/**
 * One module the message centre groups messages by (QueryRelation).
 */
class ModuleRelationE
