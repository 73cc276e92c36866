/*
 * A selectable entry; non-empty childItems make its selection depend on its children.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.bottommultidialog

data class Item(val title: String?, val subTitle: String?, val data: Any?, var childItems: MutableList<Item>? = null, var isSelected: Boolean)
