/*
 * Holds the header text and the child beans that one card row shows as its nested list.
 */
package com.evririo.melnovik.device.devicewidgets.card

import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

import java.util.ArrayList

class CommonCardListContainerBean(
    var header: String,
    var itemBeans: ArrayList<RecycleActionBean>
) : RecycleActionBean()
