/*
 * Base for device-function fragments. It delegates view lookup to a private AndroidExtensionsImpl,
 * copies the did and model arguments into fields after the view is created, and sets the status
 * bar from the subclass's title bar. Its two closing methods choose between finishing the host
 * activity, popping a parent fragment, or walking up the nesting.
 */
package com.drabevan.sdk.device.function.common.base

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.cytavel.kace.ViewOwner
import com.drabevan.external.base.ui.fragment.BaseFragment

import me.yokeyword.fragmentation.ISupportActivity

abstract class DeviceFunctionBaseFragment : BaseFragment() , AndroidExtensions{

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    final override fun <T : View> findViewByIdCached(owner: ViewOwner, viewId: Int, viewClass: Class<T>): T? {
       return androidExtensionsImpl.findViewByIdCached(owner,viewId,viewClass)
    }

    /**
     * Stays "" until onViewCreated runs initBaseData, so reads from onCreateView see an empty
     * value; a missing argument also leaves it "".
     */
    var did = ""
    var model = ""
    private fun initBaseData(){
       did = arguments?.getString("did")?:""
       model  = arguments?.getString("model")?:""
    }

    fun finishActivityOrParentFragment(){
        // The activity check comes first, so inside a DeviceFunctionBaseActivity the whole
        // activity finishes even when this fragment is nested in a parent.
        if(activity is DeviceFunctionBaseActivity){
            activity?.finish()
        }else if(parentFragment is DeviceFunctionBaseFragment){
            (parentFragment as DeviceFunctionBaseFragment).pop()
        }else {
            popOrFinish()
        }
    }

    fun popOrFinish() {
        if (parentFragment is DeviceFunctionBaseFragment) {
            // Example: if the parent's child stack holds 1 entry, the call climbs to the parent.
            // If that parent is hosted in a DeviceFunctionBaseActivity whose stack also holds 1
            // entry, the activity finishes.
            if ((parentFragment as DeviceFunctionBaseFragment).childFragmentManager.backStackEntryCount > 1) {
                pop()
            } else {
                (parentFragment as DeviceFunctionBaseFragment).popOrFinish()
            }
        } else if (activity is DeviceFunctionBaseActivity) {
            val count: Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0
            if (count > 1) {
                pop()
            } else {
                activity?.finish()
            }
        } else if (activity is ISupportActivity) {
            (activity as ISupportActivity).onBackPressedSupport()
        } else {
            pop()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(  requireActivity())
            .statusBarDarkFont(isDarkMode())
            .titleBar(getTitleBar())
            .init()
    }

    abstract fun getTitleBar():View?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBaseData()
    }

}
