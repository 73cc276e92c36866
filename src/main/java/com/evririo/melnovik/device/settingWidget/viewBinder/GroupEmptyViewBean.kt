/*
 * Carries an empty-group row's title, hint and image id, defaulting to empty texts and
 * device_blankpage.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder

import androidx.annotation.Keep
import com.drabevan.module.foundation.R
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean

@Keep
data class GroupEmptyViewBean(var title: String = "", var hint: String = "", var emptyImgId: Int = R.drawable.device_blankpage) : RecycleActionBean()
