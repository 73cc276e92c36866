/*
 * A hint page inside an add flow that lets the user go on or leave. "No" and the back key both
 * call finishMatterActivity, which closes the whole hosting flow instead of popping only this
 * page. "Yes" pushes the page found at the route /access/addControllerPage. onViewCreated paints
 * the toolbar and its shadow line in the common background color and sets the title from a string
 * resource.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.backgroundColor

@Route(path = "/access/addControllerHintPage")
class AddMatterControllerHintFragment : AccessBaseFragment() {

    private fun exitCurrentFlow() {
        finishMatterActivity()
    }


    override fun getResLayoutId() =
        R.layout.access_matter_add_controller_hint_fragment

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view is looked up with a null-safe call, so if initData runs without a view the
        // buttons are left without click handlers.
        view?.findViewById<Button>(R.id.btn_no)?.setOnClickListener {
            exitCurrentFlow()
        }
        view?.findViewById<Button>(R.id.btn_yes)?.setOnClickListener {
            // The ARouter lookup result is cast to ISupportFragment and started on this fragment's
            // stack, so pressing back there returns here.
            start(ARouter.getInstance().build("/access/addControllerPage").navigation() as ISupportFragment)
        }
    }

    /**
     * Returning true consumes the key, so the default single-page pop never runs.
     */
    override fun onBackPressedSupport(): Boolean {
        exitCurrentFlow()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.public_toolbar)
            .backgroundColor = resources.getColor(R.color.access_common_bg_color)
        requireView().findViewById<View>(R.id.public_title_shadow_line)
            .backgroundColor = resources.getColor(R.color.access_common_bg_color)
        requireView().findViewById<TextView>(R.id.public_toolbar_title).text =
            getString(R.string.device_set_bell_add_fail)
    }
}
