/*
 * Hosts the member-management screen: ARouter injects the routed arguments into the fields, then
 * onViewCreated picks a child screen from the share state and loads it as the root of fl_content.
 * The child receives the share info and the home name, id and zone. Back presses, whether from the
 * user or from a pop event emitted by the view model, go through onBackPressedSupport. That method
 * returns to the fragment named by targetClassName when one is given.
 */
package com.drabevan.module.position.ui.fragment.share

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.MemberState
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.viewmodel.MemberManagerViewModel

import kotlin.jvm.JvmField

import me.yokeyword.fragmentation.ISupportFragment

import helper.FragmentFinder

@Route(path = "/position/MemberManagerFragment")
class MemberManagerFragment : BaseFragment() {

    /**
     * Routed share record; when it is null, no child screen is loaded and only the toolbar styling
     * runs.
     */
    @JvmField
    @Autowired(name = EXTRA_SHARE_INFO)
    var shareInfo: ShareInfoEntity? = null

    @JvmField
    @Autowired(name = EXTRA_HOME_NAME)
    var homeName: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_ID)
    var homeId: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_ZONE)
    var homeZone: String? = ""

    /**
     * Class name of the fragment to return to on back; it defaults to "", which is non-null, so
     * the target lookup is tried unless the router injects null.
     */
    @JvmField
    @Autowired(name = EXTRA_TARGET_CLASS_NAME)
    var targetClassName: String? = ""

    @JvmField
    @Autowired(name = EXTRA_HOME_HOST)
    var isHost: Boolean? = false

    override fun getResLayoutId(): Int {
        return R.layout.position_member_manager_fragment
    }

    private val memberManagerViewModel by viewModels<MemberManagerViewModel>()

    override fun initObserver(savedInstanceState: Bundle?) {
        // Every pop emission runs the same back handling as the system back key, so the screen
        // leaves the stack the same way.
        memberManagerViewModel.pop.observe(viewLifecycleOwner) {
            onBackPressedSupport()
        }
    }

    override fun isDarkMode() = true

    override fun onBackPressedSupport(): Boolean {
        // While a target name is set, the back press is always consumed (true), even when no
        // matching fragment is found and nothing is popped.
        if (targetClassName != null){
            val findFragment = FragmentFinder.findFragment(parentFragmentManager, targetClassName!!)
            if (findFragment != null) {
                // Pops down to the found fragment's class; false keeps that fragment on the stack.
                popTo(findFragment::class.java, false)
            }
            return true
        }

        return super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so the @Autowired fields already hold the
        // routed values when the base setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)

        setTitle(R.string.home_setting_members_management)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shareInfo?.run {
            // A WAITING state opens the waiting screen; AGREED and any other state value both open
            // the agreed screen.
            val path = when {
                state != MemberState.AGREED.value -> {
                    if (state == MemberState.WAITING.value) {
                        "/position/MemberWaitingAgreeFragment"
                    } else {
                        "/position/MemberAgreedFragment"
                    }
                }
                else -> {
                    "/position/MemberAgreedFragment"
                }
            }

            if (path.isNullOrBlank()) {
                Logs.e("path is null,will pop member fragment")
                return@run
            }

            // Inside run, this is the ShareInfoEntity; isHost and targetClassName are not
            // forwarded to the child.
            val memberAgreedFragment = ARouter.getInstance().build(path).withSerializable(EXTRA_SHARE_INFO, this)
                .withString(EXTRA_HOME_NAME, homeName)
                .withString(EXTRA_HOME_ID, homeId)
                .withString(EXTRA_HOME_ZONE, homeZone).navigation() as ISupportFragment
            loadRootFragment(R.id.fl_content, memberAgreedFragment)
        }

        // The toolbar and its shadow line are made transparent after the base view setup, which
        // overrides their default backgrounds.
        view.findViewById<Toolbar>(R.id.public_toolbar).run {
            setBackgroundColor(this@MemberManagerFragment.resources.getColor(android.R.color.transparent))
        }
        view.findViewById<View>(R.id.public_title_shadow_line).run {
            setBackgroundColor(this@MemberManagerFragment.resources.getColor(android.R.color.transparent))
        }
    }

    companion object {
        const val EXTRA_SHARE_INFO = "extra_share_info"
        const val EXTRA_HOME_NAME = "extra_home_name"
        const val EXTRA_HOME_ID = "extra_home_id"
        const val EXTRA_HOME_ZONE = "extra_home_zone"
        const val EXTRA_TARGET_CLASS_NAME = "extra_target_class_name"
        const val EXTRA_HOME_HOST = "extra_home_host"
    }


}
