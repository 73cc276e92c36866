package com.evririo.melnovik.device.devicewidgets.topimgbottombut

import androidx.annotation.Keep

/**
 * One entry of the button element's value list: the button text (name) for a value.
 */
@Keep
class TopImageBottomButtonValue {
    var name = ""
    var value = ""
}
