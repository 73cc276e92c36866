/*
 * Holds the settings for a spacer row in a multi-type list: loading, top and bottom image and
 * centring flags, height, title, title top margin and background colour. Its itemType of 2 is what
 * pairs it with the provider that draws it.
 */
package com.drabevan.moudle.access.base.adapter

data class CommonRvSpaceBean(

        var isShowLoading: Boolean = false,
        var isShowUp: Boolean = false,
        var isShowBottom: Boolean = false,
        var isShowCenter: Boolean = false,
        var height: Int = 0,
        var title: String = "",
        var titlePaddingTop: Int = 0,
        var bgColor: Int = 0) : RecycleActionBean() {
    override var itemType = 2
    constructor(showUp: Boolean, showBottom: Boolean) : this(false, showUp, showBottom, false, 0, "", 0)
    constructor(showUp: Boolean, showBottom: Boolean, title: String) : this(false, showUp, showBottom, false, 0, title, 0)
    /**
     * This is the only secondary constructor that sets bgColor; the other two leave it at 0.
     */
    constructor(showUp: Boolean, showBottom: Boolean, height: Int, bgColor: Int) : this(false, showUp, showBottom, false, height, "", 0, bgColor)

}
