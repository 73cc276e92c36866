package com.drabevan.commonui.cell

/**
 * What a MultiLineTextCell shows on its right: a switch, a button with an arrow, or a button
 * (cellMode 5, 6 and 7 in XML).
 */
enum class CellMode {
    Switch,
    ButtonArrow,
    Button
}
