/*
 * Gives any View typed getters for the image-rotate-setting layout's rotate icons, preview image
 * and title bar. Each getter forwards the receiver, an R.id constant and its class literal to
 * ViewFinder.find on every read, since the getters store nothing.
 */
@file:JvmName("FragmentImageRotateSettingKt")

package kotlinx.android.synthetic.main.fragment_image_rotate_setting.view

import android.view.View
import android.widget.ImageView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.iv_rotate_horizantal: ImageView
        get() = ViewFinder.find(this, R.id.iv_rotate_horizantal, ImageView::class.java)

public val View.iv_rotate_vertical: ImageView
        get() = ViewFinder.find(this, R.id.iv_rotate_vertical, ImageView::class.java)

public val View.iv_show: ImageView
        get() = ViewFinder.find(this, R.id.iv_show, ImageView::class.java)

public val View.title_bar: TitleBar
        get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)
