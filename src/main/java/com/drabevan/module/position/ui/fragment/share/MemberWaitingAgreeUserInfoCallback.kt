/*
 * Given a share list, finds the first entry whose shareId matches the held entity and shows its
 * createTime on the fragment.
 */
package com.drabevan.module.position.ui.fragment.share

import android.text.TextUtils
import com.drabevan.module.position.model.entity.result.ShareInfoEntity

internal class MemberWaitingAgreeUserInfoCallback(
    private val entity: ShareInfoEntity,
    private val fragment: MemberWaitingAgreeFragment,
) : (List<ShareInfoEntity>) -> Unit {

    override operator fun invoke(share: List<ShareInfoEntity>) {
        // TextUtils.equals counts two nulls as equal; if nothing matches, the UI is left
        // unchanged.
        share.find {
            TextUtils.equals(it.shareId, entity.shareId)
        }?.let { shareInfoEntity ->
            fragment.updateTimeUI(shareInfoEntity.createTime)
        }
    }
}
