/*
 * Tracks whether a face list is in selection (edit) mode and keeps item selection flags, adapter
 * refreshes and two callbacks in step. Entering or leaving the mode, or selecting all, updates the
 * shared showItems flags, refreshes the adapter, then recomputes the delete state.
 */
package com.drabevan.module.facemanager.ui.fragment.face.edit

import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity

class EditModeHelper(
    private val adapter: FaceListAdapter,
    private val showItems: List<ItemEntity<*>>,
    private val onModeChanged: (Boolean) -> Unit,
    private val onUpdateDelete: (allSelected: Boolean, hasSelected: Boolean) -> Unit
) {

    /**
     * Only toggleEditMode changes this.
     */
    var isEditMode: Boolean = false
        private set

    /**
     * Does nothing when already off, so callers can call it without checking first.
     */
    fun cancelEditMode() {
        if (isEditMode)
            toggleEditMode()
    }

    /**
     * This does not check isEditMode.
     */
    fun selectAll(selectAll: Boolean) {
        showItems.forEach { it.isSelected = selectAll }
        adapter.notifyItemRangeChanged(0, showItems.size, "select")
        updateDeleteLayout()
    }

    fun toggleEditMode() {
        isEditMode = !isEditMode
        adapter.notifyChangeToSelectMode(isEditMode)
        // Leaving the mode clears every flag, so the next time the mode is entered no item starts
        // out selected.
        if (!isEditMode) {
            showItems.forEach { it.isSelected = false }
            adapter.notifyItemRangeChanged(0, showItems.size, "select")
        }
        // Listeners get the new mode before the delete state is recomputed.
        onModeChanged.invoke(isEditMode)
        updateDeleteLayout()
    }

    fun updateDeleteLayout() {
        // For an empty list this reports (true, false), and for three items with two selected it
        // reports (false, true).
        var isSelectAll = true
        var isSelected = false
        for (item in showItems) {
            if (item.isSelected) {
                isSelected = true
            } else {
                isSelectAll = false
            }
        }
        onUpdateDelete.invoke(isSelectAll, isSelected)
    }
}
