/*
 * Uses the same bottom, full-width, undimmed layout as the other mode dialog but fills
 * fragment_container with CameraModeE1StyleFragment. The child is added through the child fragment
 * manager each time the view is created, so it belongs to this dialog.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class CameraModeE1DialogFragment : BaseDialogFragment() {
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_mode_dialog
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().apply {
            this.add(R.id.fragment_container, CameraModeE1StyleFragment())
        }.commit()
    }
}
