package com.drabevan.module.position.viewmodel

/**
 * Orders the initials of the region index: letters alphabetically, '#' (no letter) last.
 */
class LetterComparator : Comparator<Char> {
    override fun compare(o1: Char, o2: Char): Int = when {
        o1 == o2 -> 0
        o1 == '#' -> 1
        o2 == '#' -> -1
        else -> o1.compareTo(o2)
    }
}
