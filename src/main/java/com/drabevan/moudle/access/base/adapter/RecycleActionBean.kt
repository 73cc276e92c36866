/*
 * Base row model holding a data payload, an action string compared by checkAction, and an abstract
 * itemType.
 */
package com.drabevan.moudle.access.base.adapter

abstract class RecycleActionBean {
    var data: Any? = null //数据
    var action = ""
    abstract var itemType: Int
    fun checkAction(action : String) : Boolean{
        return this.action == action
    }
}
