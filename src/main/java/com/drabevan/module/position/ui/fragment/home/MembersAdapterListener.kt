package com.drabevan.module.position.ui.fragment.home

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.ui.fragment.share.MemberManagerFragment
import me.yokeyword.fragmentation.ISupportFragment

/**
 * A member row tapped on the settings of a home the user does not own opens that member's page, as a
 * guest (no host rights); the add row (null) opens nothing, a guest cannot invite.
 */
class MembersAdapterListener(private val fragment: HomeSettingNotAdminFragment) : (ShareInfoEntity?) -> Unit {
    override fun invoke(member: ShareInfoEntity?) {
        if (member == null) return
        val page = ARouter.getInstance().build("/position/MemberManagerFragment")
            .withSerializable(MemberManagerFragment.EXTRA_SHARE_INFO, member)
            .withString(MemberManagerFragment.EXTRA_HOME_ID, fragment.home?.homeId)
            .withString(MemberManagerFragment.EXTRA_HOME_NAME, fragment.home?.homeName)
            .withBoolean(MemberManagerFragment.EXTRA_HOME_HOST, false)
            .navigation()
        (page as? ISupportFragment)?.let { fragment.start(it) }
    }
}
