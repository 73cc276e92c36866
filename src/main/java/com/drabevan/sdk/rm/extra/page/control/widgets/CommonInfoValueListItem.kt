/*
 * Name, icon and value holder kept by @Keep, with each field empty by default.
 */
package com.drabevan.sdk.rm.extra.page.control.widgets

import androidx.annotation.Keep

@Keep
class CommonInfoValueListItem {

    var name = ""
    var icon = ""
    var value = ""
}
