/*
 * Base for bridge handlers; execJsBlock sends a callback name and result back to JavaScript.
 */
package com.drabevan.melnovik.assistant.h5.bridge.impl

import com.drabevan.melnovik.assistant.common.beans.JSCallBackBean

open class BaseSupportImpl(
    val execJsBlock: (String?, JSCallBackBean) -> Unit
) {

    open fun init() {

    }

}
