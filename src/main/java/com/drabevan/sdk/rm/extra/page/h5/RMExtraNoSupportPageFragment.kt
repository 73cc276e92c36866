/*
 * Shows a generic "not supported" page whose title and body text come from the fragment arguments.
 * The left title-bar button goes back through popFragment. The right button starts the fragment
 * registered at the device-settings route and passes on model, did, parentDid, parentModel and
 * isSharingDevice from the same arguments, using empty strings or false when a key is missing.
 * getInstance stores only title and content, so those device keys stay empty or false unless the
 * caller adds them to the arguments.
 */
package com.drabevan.sdk.rm.extra.page.h5

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.sdk.rm.extra.common.base.RMExtraBaseFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 通用的不支持界面
 */
class RMExtraNoSupportPageFragment : RMExtraBaseFragment() {
    override fun getResLayoutId(): Int {
        return R.layout.activity_no_supported_page
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"

        /**
         * Puts title and content into the arguments that onViewCreated reads later. Create the
         * fragment this way so both keys are present.
         */
        fun getInstance(title: String, content: String): RMExtraNoSupportPageFragment {
            val fragment = RMExtraNoSupportPageFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_TITLE, title)
            bundle.putString(EXTRA_CONTENT, content)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mTitleBar: TitleBar? = null

    private var mTvContent: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitleBar = view.findViewById(R.id.title_bar)
        mTvContent = view.findViewById(R.id.tv_no_supported)
        // A missing key yields null, and that null is passed to the title bar and text view as is.
        mTitleBar?.setTextCenter(arguments?.getString(EXTRA_TITLE))
        mTvContent?.text = arguments?.getString(EXTRA_CONTENT)
        mTitleBar?.setOnLeftClickListener {
            popFragment()
        }
        mTitleBar?.setOnRightClickListener {
            // The route's fragment is started on top of this one, so going back from it returns to
            // this page.
            start(
                    ARouter.getInstance()
                            .build("/device/device_setting_no_model/fragment")
                            .withString("model", arguments?.getString("model") ?: "")
                            .withString("did", arguments?.getString("did") ?: "")
                            .withString("parentDid",
                                    arguments?.getString("parentDid") ?: "")
                            .withString("parentModel",
                                    arguments?.getString("parentModel") ?: "")
                            .withBoolean("isSharingDevice",
                                    arguments?.getBoolean("isSharingDevice") ?: false)
                            .navigation() as ISupportFragment)
        }
    }

    fun popFragment() {
        // Does nothing once the fragment is no longer attached to an activity.
        if (activity == null) return
        // With two child entries, one is popped and the page stays. With one or none, the host
        // activity handles a back press instead.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            activity?.onBackPressed()
        }
    }


}
