package com.drabevan.module.voice.model

import androidx.annotation.Keep

/**
 * Each constant carries its own type string, which need not match its name: AT_AUTOMATION carries
 * "IFTTT".
 */
@Keep
enum class ChatAtType(var type: String) {
    //region device
    AT_DEVICE("Device"),
    //endregion

    //region position
    AT_POSITION("Position"),
    //endregion

    //region automation
    AT_AUTOMATION("IFTTT"),
    //endregion

    //region scene
    AT_SCENE("Scene"),
    //endregion

    //region text
    AT_TEXT("Text")
    //endregion
}
