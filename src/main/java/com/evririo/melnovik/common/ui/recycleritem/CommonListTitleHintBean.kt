/*
 * Holds a row's title and hint text; an empty value hides that text.
 */
package com.evririo.melnovik.common.ui.recycleritem

class CommonListTitleHintBean(val title :String = "",val hint :String = "")
