/*
 * Shows the mouth instruction layout as a routed screen and sets the shared toolbar title from a
 * fixed string resource. Back presses first pop nested child fragments before the screen itself
 * handles them.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/InstructionMouthFragment")
class MouthInstructionFragment : BaseFragment() {

    companion object {
        fun newInstance(): MouthInstructionFragment {
            return MouthInstructionFragment()
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_setting_instruction_mouth
    }

    /**
     * The press is consumed only while more than one child entry is stacked. The last child is
     * never popped here, so the press then falls through to the default handling.
     */
    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.public_toolbar_title)?.setText( R.string.kthJW7M8Nn589)

    }

}
