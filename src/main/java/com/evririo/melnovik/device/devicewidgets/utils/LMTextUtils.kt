/*
 * Status strings are joined into one line with two spaces, a bar and two spaces between them, so
 * ["On", "25°C"] becomes "On  |  25°C". An empty list gives "" and a single item is returned
 * unchanged.
 */
package com.evririo.melnovik.device.devicewidgets.utils

class LMTextUtils {

    companion object {

        fun createBottomStateText(strs: List<String>): String {

            if (strs.isEmpty())
                return ""

            if(strs.size == 1){
                return strs[0]
            }

            val spaceNum = "  "
            val lineText = "|"
            var resultText = ""
            val lastIndex = strs.size - 1
            strs.forEachIndexed { index, s ->
                var item = s
                // No separator is added after the last item.
                if (index != lastIndex) {
                    item += "$spaceNum$lineText$spaceNum"
                }
                resultText += item
            }
            return resultText
        }
    }

}
