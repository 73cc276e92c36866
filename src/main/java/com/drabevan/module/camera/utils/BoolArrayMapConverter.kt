package com.drabevan.module.camera.utils

/**
 * A grid of picked cells (detection and mask areas) as the camera stores it: one bit a cell, row
 * after row, the first cell of a row the high bit, written as hex digits (each digit four cells,
 * the last digit padded with zero bits).
 */
class BoolArrayMapConverter {

    fun boolArrayToHex(matrix: Array<BooleanArray>): String {
        val bits = matrix.flatMap { row -> row.asList() }
        val out = StringBuilder()
        var i = 0
        while (i < bits.size) {
            var digit = 0
            for (b in 0 until 4) {
                digit = digit shl 1
                if (i + b < bits.size && bits[i + b]) digit = digit or 1
            }
            out.append(Character.forDigit(digit, 16))
            i += 4
        }
        return out.toString()
    }

    /** Cells the text leaves out (or a digit that is not hex) read as not picked. */
    fun hexToBoolArray(hex: String, rows: Int, cols: Int): Array<BooleanArray> {
        return Array(rows) { r ->
            BooleanArray(cols) { c ->
                val index = r * cols + c
                val digit = hex.getOrNull(index / 4)?.let { Character.digit(it, 16) } ?: -1
                digit >= 0 && (digit shr (3 - index % 4)) and 1 == 1
            }
        }
    }
}
