package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * A titled group of pictures on a guide page. Literal title text wins over the resource id.
 */
@Parcelize
data class GuideImageGroup(
    val title: String? = null,
    @StringRes val titleRes: Int = 0,
    val images: List<GuideImageItem> = emptyList()
) : Parcelable {

    fun hasGroupTitle(): Boolean = !title.isNullOrEmpty() || titleRes != 0
}

/**
 * One guide picture, from the network (urls) or the app's drawables, in a Chinese and an other
 * language variant (the Chinese one when no other is given), shown at aspectRatio ("w:h").
 */
@Parcelize
data class GuideImageItem(
    @DrawableRes val imageResCn: Int = 0,
    @DrawableRes val imageResEn: Int = 0,
    val imageUrlCn: String? = null,
    val imageUrlEn: String? = null,
    val aspectRatio: String = "343:193"
) : Parcelable {

    fun hasNetworkImage(): Boolean = !imageUrlCn.isNullOrEmpty() || !imageUrlEn.isNullOrEmpty()

    fun getImageUrl(isLanguageCN: Boolean): String? =
        if (isLanguageCN || imageUrlEn.isNullOrEmpty()) imageUrlCn else imageUrlEn

    @DrawableRes
    fun getImageRes(isLanguageCN: Boolean): Int =
        if (isLanguageCN || imageResEn == 0) imageResCn else imageResEn
}

/** The welcome page's settings of a device guide; the welcome page reads none yet. */
@Parcelize
class WelcomePageConfig : Parcelable
