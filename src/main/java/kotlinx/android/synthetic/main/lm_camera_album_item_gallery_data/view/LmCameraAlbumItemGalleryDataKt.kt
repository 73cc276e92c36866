@file:JvmName("LmCameraAlbumItemGalleryDataKt")

package kotlinx.android.synthetic.main.lm_camera_album_item_gallery_data.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.RoundImageView
import com.drabevan.module.camera.ui.RoundProgressBar

/**
 * These take any View as receiver, so they work on an inflated item view that need not be an a.
 * Each read calls ViewFinder.find again.
 */
public val View.checkbox: CheckBox
  get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

public val View.iv_icon: RoundImageView
  get() = ViewFinder.find(this, R.id.iv_icon, RoundImageView::class.java)

public val View.iv_typ_icon: ImageView
  get() = ViewFinder.find(this, R.id.iv_typ_icon, ImageView::class.java)

public val View.progress_bar: RoundProgressBar
  get() = ViewFinder.find(this, R.id.progress_bar, RoundProgressBar::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
