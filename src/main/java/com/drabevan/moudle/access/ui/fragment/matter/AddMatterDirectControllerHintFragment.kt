/*
 * A hint page that hands the user's choice back to the page that started it and then closes
 * itself. Tapping the direct-join button returns RESULT_OK with key_direct_join. Either back
 * action returns RESULT_OK with key_exit_add_flow. Choosing to add a controller pushes
 * /access/addControllerPage instead. The toolbar title stays empty while the in-page title is on
 * screen and shows the page title once that heading scrolls away.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.app.Activity.RESULT_OK
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.databinding.AccessMatterAddControllerDirectHintFragmentBinding
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.backgroundColor

@Route(path = "/access/addControllerDirectHintPage")
class AddMatterDirectControllerHintFragment : AccessBaseFragment() {

    private var _binding: AccessMatterAddControllerDirectHintFragmentBinding? = null
    /**
     * _binding is set in onViewCreated and cleared in onDestroyView. Reading binding outside that
     * window throws. initData depends on it, so initData needs to run after onViewCreated.
     */
    private val binding get() = _binding!!

    /**
     * The system back key and the toolbar back button both route here, so the caller receives the
     * same exit result from either one.
     */
    private fun exitCurrentFlow() {
        val result = Bundle().apply {
            putBoolean("key_exit_add_flow", true)
        }
        setFragmentResult(RESULT_OK, result)
        pop()
    }

    private fun isVisibleInScreen(view: View?): Boolean {
        // getGlobalVisibleRect returns true when any part of the view is on screen. A null view
        // counts as not visible.
        return view?.getGlobalVisibleRect(Rect()) ?: false
    }

    private fun updateToolbarTitle() {
        // At the top of the page tvPageTitle is visible, so the toolbar title is "". Once it
        // scrolls fully out of sight, the toolbar shows the page title instead.
        requireView().findViewById<TextView>(R.id.public_toolbar_title).text =
            if (isVisibleInScreen(binding.tvPageTitle)) "" else
                getString(R.string.access_matter_network_method_page_title)
    }

    override fun getResLayoutId() =
        R.layout.access_matter_add_controller_direct_hint_fragment

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.btnDirectJoin.clickWithFilter {
            setFragmentResult(RESULT_OK, Bundle().apply {
                putBoolean("key_direct_join", true)
            })
            pop()
        }
        binding.layoutAddController.clickWithFilter {
            start(ARouter.getInstance().build("/access/addControllerPage")
                .navigation() as ISupportFragment)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        exitCurrentFlow()
        return true
    }

    override fun onDestroyView() {
        // The reference is dropped before super so the destroyed view hierarchy is not held.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AccessMatterAddControllerDirectHintFragmentBinding.bind(view)
        requireView().findViewById<Toolbar>(R.id.public_toolbar)
            .backgroundColor = resources.getColor(R.color.access_common_bg_color)
        requireView().findViewById<View>(R.id.public_title_shadow_line)
            .backgroundColor = resources.getColor(R.color.access_common_bg_color)
        // Sets the title once before any scroll event arrives.
        updateToolbarTitle()
        requireView().findViewById<FrameLayout>(R.id.public_toolbar_back)?.clickWithFilter {
            exitCurrentFlow()
        }
        // The visibility check runs again on every scroll change, so the toolbar title follows the
        // heading.
        binding.scrollContent.setOnScrollChangeListener { _, _, _, _, _ ->
            updateToolbarTitle()
        }
    }
}
