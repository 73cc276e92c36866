/*
 * Click handler for a NAS server row that reads the row's bean from the view tag.
 */
package com.drabevan.module.camera.nas

import android.view.View
import com.drabevan.module.camera.nas.binder.NasServerBean
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter

internal class NasServerToggleClick(
    private val fragment: NasFragmentV2,
    private val adapter: BaseMultiTypeAdapter
) : (View) -> Unit {
    override fun invoke(view: View) {
        val data = view.tag
        // Only a bean whose data is 2 toggles. An open item writes "0", a closed one writes "1",
        // and the bean is then marked as loading.
        if (data is NasServerBean && data.data == 2) {
            val value = if (data.isOpen) "0" else "1"
            fragment.changeProp("nas_video_transfer", value)
            data.isLoadingState = true
        }
        adapter.notifyItemChanged(fragment.showItems.indexOf(data))
    }
}
