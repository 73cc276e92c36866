package com.drabevan.module.position.model.entity.result

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 成员的联系方式
 */
@Keep
@Parcelize
data class MemberAccount(
    var email: String = "",
    var phoneNum: String = ""
) : Serializable, Parcelable
