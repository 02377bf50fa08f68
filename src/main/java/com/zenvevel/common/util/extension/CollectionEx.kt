/*
 * Small collection helpers: toString joins mapped items with a separator, toStringList maps items
 * into a new list, and replace swaps an element in place.
 */
package com.zenvevel.common.util.extension

inline fun <T> Iterable<T>.toString(split: String = "、", apply: (T) -> String): String {
    val stringBuilder = StringBuilder()
    for (e in this) {
        stringBuilder.append(apply(e))
        stringBuilder.append(split)
    }
    // Drops one trailing character, which is the whole default separator: [1, 2] gives "1、2".
    if (stringBuilder.length > 1) stringBuilder.deleteCharAt(stringBuilder.length - 1)

    return stringBuilder.toString()
}

inline fun <T> Iterable<T>.toStringList(apply: (T) -> String): List<String> {
    val stringList = mutableListOf<String>()
    for (e in this) {
        stringList.add(apply(e))
    }
    return stringList
}

fun <E> MutableList<E>.replace(index: Int, newItem: E) {
    // An index at or past the end is ignored and the list stays unchanged.
    if (this.size <= index) return
    this.removeAt(index)
    this.add(index, newItem)
}
