/*
 * Routed container fragment that loads one child into fl_container. It loads either the
 * install-suggestion fragment or the detection settings fragment, and hands over its own
 * arguments. newInstance stores a CameraEntity under "config". Back presses pop a child while more
 * than one is stacked; otherwise the press is left to the host.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.setting.fence.MouthInstallSuggestionFragment

@Route(path = "/lm_camera/LOCAL_SETTING_FRAGMENT")
class SettingPageContainerFragment : BaseFragment(), RootCheckable {
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_setting_local_container_fragment
    }

    override fun onBackPressedSupport(): Boolean {
        // With one child left, this returns false, so the host handles the back press.
        if (childFragmentManager.backStackEntryCount > 1) {
            popChild()
            return true
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After recreation, the fragment manager restores the child
        // itself, so loading again would add a second one.
        if (savedInstanceState == null) {
            // Without arguments, no child is loaded and the container stays empty.
            arguments?.let {
                val config: CameraEntity? = if (it.containsKey("config")) it.getParcelable<CameraEntity>("config") else null
                // Only this exact route string picks the suggestion page. A missing or different
                // value falls back to the detection settings.
                if (it.containsKey("KEY_NEXT_PAGE") && "/lm_camera/MouthInstallSuggestionFragment" == it.getString("KEY_NEXT_PAGE")) {
                    val suggestionFragment = MouthInstallSuggestionFragment()
                    // The same Bundle object is shared, so the child sees every key, including
                    // "config" and "KEY_NEXT_PAGE".
                    suggestionFragment.arguments = arguments
                    loadRootFragment(R.id.fl_container, suggestionFragment)
                } else {
                    val settingFragment = SettingDetectionFragment()
                    settingFragment.arguments = arguments
                    loadRootFragment(R.id.fl_container, settingFragment)
                }
            }
        }
    }

    companion object {
        fun newInstance(config: CameraEntity?): SettingPageContainerFragment {
            val fragment = SettingPageContainerFragment()
            val bundle = Bundle()
            // A null config still stores the key. containsKey is then true, and reading it back
            // yields null.
            bundle.putParcelable("config", config)
            fragment.arguments = bundle
            return fragment
        }
    }
}
