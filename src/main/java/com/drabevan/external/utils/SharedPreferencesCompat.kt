package com.drabevan.external.utils

import android.content.SharedPreferences

object SharedPreferencesCompat {

    /**
     * Writes the editor's changes in the background (SharedPreferences.Editor.apply).
     */
    @JvmStatic
    fun apply(editor: SharedPreferences.Editor) {
        editor.apply()
    }
}
