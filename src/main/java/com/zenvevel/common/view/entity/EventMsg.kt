/*
 * Pairs a string tag with any payload; equality compares both.
 */
package com.zenvevel.common.view.entity

data class EventMsg(val tag: String, val any: Any)
