/*
 * @Parcelize generates the Parcelable code from the constructor properties, and Serializable also
 * lets a member be passed in serialized form. The class is open so that invite results reuse the
 * same fields. Every property has a default, so an empty member can be built.
 */
package com.drabevan.module.position.model.entity.result

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 家庭分享（成员）：permission 0 管理员、3 普通成员；state 见 MemberState；addButton 为成员列表末尾的“添加”行
 */
@Keep
@Parcelize
open class ShareInfoEntity(
    var shareId: String = "",
    var positionId: String = "",
    var userId: String = "",
    var account: String = "",
    var inviterAccount: String = "",
    var name: String = "",
    var nickName: String = "",
    var remark: String = "",
    var avatarUrl: String? = null,
    var phoneNum: String = "",
    var email: String = "",
    var accounts: MemberAccount = MemberAccount(),
    var permission: Int = 3,
    var owner: Boolean = false,
    var state: Int = 0,
    var createTime: Long = 0,
    var sharedFromUserCount: Int = 0,
    var dashboardCount: Int = 0,
    var isSelf: Boolean = false,
    var addButton: Boolean = false
) : Serializable, Parcelable {
    /**
     * A read-only alias of addButton, read fresh each time.
     */
    val isAddButton: Boolean
        get() = addButton

    /** The state of the invite behind the share (see MemberState). */
    val inviteStatus: Int
        get() = state
}
