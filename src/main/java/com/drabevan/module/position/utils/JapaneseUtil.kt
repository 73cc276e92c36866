package com.drabevan.module.position.utils

import com.drabevan.ir.meldador.data.base.SearchableInfo

/**
 * The kana index for Japanese names: the heads of the gojuon rows, then '#'. A name belongs to the
 * row its first kana (hiragana or katakana, voiced or small forms included) falls in.
 */
object JapaneseUtil {
    val hiraganas: CharArray = charArrayOf('あ', 'か', 'さ', 'た', 'な', 'は', 'ま', 'や', 'ら', 'わ', '#')

    /** The last hiragana of each row, in the order of [hiraganas]. */
    private val rowEnds = charArrayOf('お', 'ご', 'ぞ', 'ど', 'の', 'ぽ', 'も', 'よ', 'ろ', 'ゔ')

    fun isBeginWithFirstLetter(letter: Char, item: SearchableInfo): Boolean {
        val row = hiraganas.indexOf(letter)
        val name = item.realName
        if (row < 0 || row >= rowEnds.size || name.isNullOrEmpty()) return false
        var first = name[0]
        // Katakana sit 0x60 above the hiragana of the same sound.
        if (first in 'ァ'..'ヴ') first = first - 0x60
        val start = if (row == 0) 'ぁ' else rowEnds[row - 1] + 1
        return first in start..rowEnds[row]
    }
}
