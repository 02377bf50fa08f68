/*
 * Sectioned list entry: the String constructor marks a header row, and the ETemporary constructor
 * makes an item row.
 */
package com.zenvevel.simnav

import com.chad.library.adapter.base.entity.SectionEntity

class ETemporarySection : SectionEntity<ETemporary> {

    constructor(header: String) : super(true, header)

    constructor(t: ETemporary) : super(t)
}
