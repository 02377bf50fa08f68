/*
 * Wraps either a HomeItem or a header string as a section-list entry.
 */
package com.zenvevel.nav.entity

import com.chad.library.adapter.base.entity.SectionEntity

class HomeSection : SectionEntity<HomeItem> {
    /**
     * Passing true marks this entry as a header.
     */
    constructor(header: String) : super(true, header)
    constructor(t: HomeItem) : super(t)
}
