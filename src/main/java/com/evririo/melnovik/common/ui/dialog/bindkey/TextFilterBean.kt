/*
 * Holds one filter option's label and selection flags.
 */
package com.evririo.melnovik.common.ui.dialog.bindkey

data class TextFilterBean(
    var text: String,
    var isSelect: Boolean,
    var totalFlag : Boolean,
)
