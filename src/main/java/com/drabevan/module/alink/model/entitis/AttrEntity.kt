/*
 * Carries an attribute's path, value and timestamp for a subject, parsed by Gson and Serializable.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson also reads path from resourceId or attr, and subjectId from did.
 */
@Keep
data class AttrEntity(
    var timeStamp: Long? = null,
    @SerializedName(value = "path", alternate = ["resourceId","attr"])
    val path: String? = null,
    var value: String? = null,
    @SerializedName(value = "subjectId", alternate = ["did"])
    var subjectId: String? = null,
    var data: Any? = null,
    var source: String? = null,
    var attrChannel: Int? = null,
    var model: String? = null
):Serializable{
    override fun equals(other: Any?): Boolean {
        return if (other is AttrEntity){
            // Same subjectId and same non-empty path means equal, even if value or timeStamp
            // differ; a null or empty path never matches.
            if (other.subjectId == subjectId && !other.path.isNullOrEmpty() && other.path == path){
                true
            }else{
                false
            }
        }else{
            super.equals(other)
        }
    }
}
