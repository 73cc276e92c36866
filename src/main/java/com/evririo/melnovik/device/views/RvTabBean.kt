/*
 * Holds one tab's title and whether that tab is selected.
 */
package com.evririo.melnovik.device.views

data class RvTabBean(var title: String = "", var selected: Boolean)
