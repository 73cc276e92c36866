/*
 * Binds a list of ShareInfoEntity members, each shown as a CommonCell with a 40-pixel-dimension
 * left image, a label and a right-side role text. An entity flagged as the add button shows the
 * add text and icon, and its tap reports null. Other members get a display name taken from the
 * first non-empty field in a fixed order, a role string, and a circular avatar.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.api.position.getHomeRole
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.external.manager.loadCircle
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.evririo.melnovik.service.bean.HomeEntity
import org.jetbrains.anko.dimen

/**
 * onItemClick receives the tapped member, or null for the add-button row.
 */
class MembersAdapter(val onItemClick: ((ShareInfoEntity?) -> Unit)) : BaseQuickAdapter<ShareInfoEntity, BaseViewHolder>(R.layout.position_layout_home_member_item) {

    override fun convert(baseViewHolder: BaseViewHolder, homeInfo: ShareInfoEntity) {
        val ccItemHome = baseViewHolder.getView<CommonCell>(R.id.cc_item_home)
            // This listener captures the current entity. The add-button branch attaches another
            // one that passes null instead.
            baseViewHolder.itemView.clickWithFilter {
                onItemClick(homeInfo)
        }
        val tvInfo = ccItemHome.tvCellLeft
        val image = ccItemHome.ivCellLeft
        image.visibility = View.VISIBLE
        // Width and height are both forced to the px40 dimension on every row, so recycled views
        // never keep another size.
        image.layoutParams = (image.layoutParams as ViewGroup.LayoutParams).apply {
            width = context.dimen(R.dimen.px40)
            height = context.dimen(R.dimen.px40)
        }
        if (homeInfo.isAddButton) {
            tvInfo.text = (context.getString(R.string.home_setting_members_add))
            image.load(R.mipmap.position_icon_add)
            baseViewHolder.itemView.clickWithFilter {
                onItemClick(null)
            }
            // The add row clears the right text and passes -1 for the right icon, so a recycled
            // member view does not carry its role over.
            ccItemHome.setTvCellRight("")
            ccItemHome.setIvCellRight(-1)
        } else {
            // The name falls back in order: remark, nickName, phone number, email, then an empty
            // string. For example, an empty remark and a nickName of "Ann" give "Ann".
            val homeNickName: String = when {
                !TextUtils.isEmpty(homeInfo.remark) -> homeInfo.remark
                !TextUtils.isEmpty(homeInfo.nickName) -> homeInfo.nickName
                !TextUtils.isEmpty(homeInfo.accounts.phoneNum) -> homeInfo.accounts.phoneNum
                !TextUtils.isEmpty(homeInfo.accounts.email) -> homeInfo.accounts.email
                else -> ""
            }
            tvInfo.text = (homeNickName)
            // A temporary HomeEntity holds only owner and permission so that getHomeRole can
            // compute the role text. A state of 2 replaces that text with the inviting string.
            val strRole = HomeEntity().apply {
                isOwner = homeInfo.owner
                permission = homeInfo.permission
            }.getHomeRole().let {
                if (homeInfo.state == 2) context.getString(R.string.home_setting_inviting) else it
            }
            ccItemHome.setTvCellRight(strRole)
            // The row for the current user passes -1 for the right icon, and every other member
            // passes 3.
            ccItemHome.setIvCellRight(if (homeInfo.isSelf)  -1 else 3)
            val avatarUrl = homeInfo.avatarUrl
            // A null or blank URL loads the local portrait directly. Otherwise the same portrait
            // serves as both placeholder and error image.
            if (!avatarUrl.isNullOrBlank()) {
                image.loadCircle(avatarUrl,
                    R.mipmap.position_portrait,
                    R.mipmap.position_portrait
                )
            } else {
                image.loadCircle(R.mipmap.position_portrait)
            }
        }
    }
}
