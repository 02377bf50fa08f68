/*
 * String helpers for null or blank fallbacks, trimming trailing decimal zeros and appending a
 * money unit.
 */
package com.zenvevel.common.util.extension

fun String?.or(str: String = ""): String {
    return this ?: str
}

fun String?.orNull(): String? {
    // Whitespace-only text counts as blank and also becomes null.
    return if (this == null || this.isBlank()) null
    else this
}

fun CharSequence?.ifBlankTo(defaultStr: String = ""): String = if (this == null || this.isBlank()) defaultStr else this.toString()

//去掉小数点后无用的零
fun CharSequence.removeZero(): CharSequence {
    // Zeros are trimmed only when a '.' exists, so "100" stays intact. "1.500" gives "1.5", and
    // "2.00" gives "2".
    for (i in this.length - 1 downTo 0) {
        if (this[i] == '.') {
            return this.removeAllLastChar().removeSuffix(".")
        }
    }
    return this
}

tailrec fun CharSequence.removeAllLastChar(char: Char = '0'): CharSequence {
    // tailrec makes the repeated trimming a loop instead of deep recursion.
    return if (this.endsWith(char)) this.subSequence(0, this.length - 1).removeAllLastChar()
    else this
}

fun CharSequence?.formatMoneyText(unitStr: String = "元", str: String = "0元"): CharSequence {
    // "12" gives "12元"; null or blank gives the fallback "0元".
    if (this != null && this.isNotBlank()) {
        return StringBuilder().append(this).append(unitStr).toString()
    }
    return str
}
