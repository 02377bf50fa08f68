/*
 * Pairs a name with an integer id, compared by value as a data class.
 */
package com.zenvevel.person.entity

data class GzOrBz(val name:String,
                  val id:Int)
