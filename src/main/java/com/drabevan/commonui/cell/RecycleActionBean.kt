/*
 * Base for list items that carry any payload plus an action tag, which checkAction matches by
 * string equality.
 */
package com.drabevan.commonui.cell

abstract class RecycleActionBean {


    var data: Any? = null

    var action = ""

    fun checkAction(action: String): Boolean {
        return this.action == action
    }
}
