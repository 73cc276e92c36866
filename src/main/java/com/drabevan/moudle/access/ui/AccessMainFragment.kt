/*
 * Runs the same routed root-page container as a fragment instead of an activity, reusing the
 * activity's layout so fragment_root_layout exists. Its arguments give the target path and
 * hasActivity. The path is navigated with all arguments and loaded as the child root. A missing,
 * blank or unroutable path makes this fragment pop itself. Back presses go either to the host
 * activity's support handler or to pop, and fragment results are passed down to child
 * BaseSupportFragments.
 */
package com.drabevan.moudle.access.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.R
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

@Route(path = "/access/main_fragment")
class AccessMainFragment : BaseSupportFragment(), AndroidExtensions {

    var pagePath: String? = null
    private var hasActivity = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.access_main_activity, container, false)
    }

    /**
     * Left empty so this container does not set up an immersion bar itself.
     */
    override fun initImmersionBar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentAnimator(FragmentAnimator(R.anim.access_slide_in_right, R.anim.access_slide_out_right))
        pagePath = arguments?.getString("router_fragment_target_path")
        // The fallback applies only when arguments is null, which keeps the default true.
        hasActivity = arguments?.getBoolean("hasActivity", true) ?: hasActivity
        pagePath?.let { path ->
            if (path.isNotBlank()) {
                // Arguments are passed on as they are, without dropping fragment-typed values as
                // the activity does.
                ARouter.getInstance().build(pagePath).with(arguments).navigation()
                    ?.let { it as? ISupportFragment }
                    ?.apply {
                        Logs.d("loadRootFragment:", pagePath ?: "", this)
                        loadRootFragment(R.id.fragment_root_layout, this)
                    } ?: run {
                    pop()
                }
            } else {
                pop()
            }
        } ?: run {
            pop()
        }
    }

    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun onBackPressedSupport(): Boolean {
        // When hosted in an ISupportActivity, the whole back press goes to the activity rather
        // than popping this fragment.
        if (hasActivity && _mActivity is ISupportActivity) {
            (_mActivity as ISupportActivity).onBackPressedSupport()
        } else {
            pop()
        }
        // Always consumes the back event, whichever branch ran.
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            // Only children that extend BaseSupportFragment receive the forwarded result.
            if (it is com.drabevan.arms.base.ui.fragment.BaseSupportFragment) {
                it.onFragmentResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

}
