/*
 * A mutable model for one slide list row, with an untyped data payload.
 */
package com.evririo.melnovik.common.ui.recycleritem

class CommonSlideListItemBean {
    var title = ""
    var subTitle = ""
    var iconId = 0
    var data : Any? = null
}
