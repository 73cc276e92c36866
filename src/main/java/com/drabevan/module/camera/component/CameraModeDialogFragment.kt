/*
 * Shows a camera mode panel at full width, undimmed, at the bottom of the screen. Once its view
 * exists it places a CameraModeListStyleFragment into fragment_container through the child
 * fragment manager, so that fragment lives inside this dialog.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class CameraModeDialogFragment : BaseDialogFragment() {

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
            add(R.id.fragment_container, CameraModeListStyleFragment())
        }.commit()
    }
}
