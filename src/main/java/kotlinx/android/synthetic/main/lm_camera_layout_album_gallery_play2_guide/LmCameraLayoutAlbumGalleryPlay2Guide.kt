/*
 * Binds the guide layout's image and text views to Activity and Fragment receivers, each getter
 * casting to ViewOwner and delegating to a private lookup by id and class.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_album_gallery_play2_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Private and inline, so only this file's Activity and Fragment getters can use it, and its body
 * is copied into each.
 */
private inline val ViewOwner.image: ImageView get() = findViewByIdCached(this, R.id.image, ImageView::class.java)

private inline val ViewOwner.text: TextView get() = findViewByIdCached(this, R.id.text, TextView::class.java)

val Activity.image: ImageView get() = (this as ViewOwner).image

val Activity.text: TextView get() = (this as ViewOwner).text

val Fragment.image: ImageView get() = (this as ViewOwner).image

val Fragment.text: TextView get() = (this as ViewOwner).text
