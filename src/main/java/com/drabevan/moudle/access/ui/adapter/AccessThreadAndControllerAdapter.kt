/*
 * Lists Thread devices and controllers through four registered providers, chosen by each item's
 * RecycleActionBean itemType. It also tracks which ThreadInfoEntity rows are selected. selectMode
 * chooses single, multi or no selection. updateSelectedThread changes the entity's ifSelected flag
 * and keeps selectedThread or selectedThreads in step with it. It then calls notifyItemChanged on
 * the affected positions so their rows are rebound.
 */
package com.drabevan.moudle.access.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity

/**
 * Thread 设备，匹配号了对应的网关，都通过这个接口，添加到这个页面，进行展示。
 */
class AccessThreadAndControllerAdapter(
    threadControllerClickListener: ThreadControllerClickListener,
    var isSubDevice: Boolean = false,
    var selectMode: Int = 0,
) :
    BaseProviderMultiAdapter<Any>() {

    companion object {
        const val SELECT_MODE_SINGLE = 1

        const val SELECT_MODE_MULTI = 2

        /**
         * Any mode other than 1 or 2 means no selection, including the default of 0.
         */
        fun isNoneSelected(mode: Int): Boolean {
            return mode != SELECT_MODE_SINGLE && mode != SELECT_MODE_MULTI
        }
    }

    init {
        addItemProvider(AccessSpaceBeanProvider())
        // The provider receives isSubDevice and selectMode as they are at construction. Later
        // assignments to these vars are not passed on by this call.
        addItemProvider(ThreadInfoProvider(threadControllerClickListener, isSubDevice, selectMode))
        addItemProvider(MatterPrimaryThreadControllerProvider(threadControllerClickListener))
        addItemProvider(MatterEmptyControllerProvider())
    }

    /**
     * Holds the current pick in single mode.
     */
    var selectedThread: ThreadInfoEntity? = null
    /**
     * Holds the picks in multi mode, in the order they were added.
     */
    var selectedThreads: MutableList<ThreadInfoEntity> = mutableListOf()

    /**
     * 不同类型的布局，通过RecycleActionBean的 itemType 区分
     */
    override fun getItemType(data: List<Any>, position: Int): Int {
        return (data[position] as? RecycleActionBean)?.itemType ?: -1
    }

    private fun updateMultiSelectedThread(selectedThread: ThreadInfoEntity?) {
        // Rows are matched with equals. If no row matches, the index is -1: the selection still
        // changes, but no row is redrawn.
        val index = data.indexOfFirst {
            it is ThreadInfoEntity && it == selectedThread
        }

        // Toggles the entity: one already in the list is cleared and removed, and any other is
        // flagged and added. Calling twice with the same entity adds it and then removes it. A
        // null argument changes nothing.
        if (selectedThreads.contains(selectedThread)) {
            selectedThread?.ifSelected = false
            selectedThreads.remove(selectedThread)
        } else if (selectedThread != null) {
            selectedThread.ifSelected = true
            selectedThreads.add(selectedThread)
        }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    private fun updateSingleSelectedThread(selectedThread: ThreadInfoEntity?) {
        // The old flag is cleared before the new one is set. Passing the same entity again leaves
        // it selected, and passing null clears the selection.
        val preSelectedThread = this.selectedThread
        preSelectedThread?.ifSelected = false
        this.selectedThread = selectedThread
        selectedThread?.ifSelected = true

        val preItemIndex = data.indexOfFirst {
            it is ThreadInfoEntity && it == preSelectedThread
        }

        val nowItemIndex = data.indexOfFirst {
            it is ThreadInfoEntity && it == selectedThread
        }

        // Both the old and the new positions are redrawn so that exactly one row shows as
        // selected.
        if (preItemIndex >= 0) {
            notifyItemChanged(preItemIndex)
        }

        if (nowItemIndex >= 0) {
            notifyItemChanged(nowItemIndex)
        }
    }

    fun updateSelectedThread(selectedThread: ThreadInfoEntity?) {
        // With no selection mode, the call leaves all flags and lists unchanged.
        if (isNoneSelected(selectMode)) {
            return
        }

        if (selectMode == SELECT_MODE_SINGLE) {
            updateSingleSelectedThread(selectedThread)
        } else {
            updateMultiSelectedThread(selectedThread)
        }
    }
}
