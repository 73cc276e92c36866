/*
 * Exposes the six views of one layout, a ConstraintLayout and five TextViews, as typed properties
 * on Activity and Fragment. Each pair of public properties casts its receiver to ViewOwner and
 * forwards to a private inline getter. That getter calls findViewByIdCached with the id and the
 * expected class. Property names match the R.id constants one to one, so renaming an id in the
 * layout means editing its getter.
 */
package kotlinx.android.synthetic.main.lm_camera_album_desc_dialog

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The class argument and the declared ConstraintLayout type must change together if this element's
 * view type changes in the layout.
 */
private inline val ViewOwner.layout_video_info: ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_video_info, ConstraintLayout::class.java)

/**
 * Reading this from an Activity that does not implement ViewOwner throws ClassCastException; every
 * Fragment accessor below has the same requirement.
 */
val Activity.layout_video_info: ConstraintLayout get() = (this as ViewOwner).layout_video_info

val Fragment.layout_video_info: ConstraintLayout get() = (this as ViewOwner).layout_video_info

private inline val ViewOwner.tv_feedback: TextView
  get() = findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)

val Activity.tv_feedback: TextView get() = (this as ViewOwner).tv_feedback

val Fragment.tv_feedback: TextView get() = (this as ViewOwner).tv_feedback

private inline val ViewOwner.tv_video_content: TextView
  get() = findViewByIdCached(this, R.id.tv_video_content, TextView::class.java)

val Activity.tv_video_content: TextView get() = (this as ViewOwner).tv_video_content

val Fragment.tv_video_content: TextView get() = (this as ViewOwner).tv_video_content

private inline val ViewOwner.tv_video_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_video_desc, TextView::class.java)

val Activity.tv_video_desc: TextView get() = (this as ViewOwner).tv_video_desc

val Fragment.tv_video_desc: TextView get() = (this as ViewOwner).tv_video_desc

private inline val ViewOwner.tv_video_name: TextView
  get() = findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)

val Activity.tv_video_name: TextView get() = (this as ViewOwner).tv_video_name

val Fragment.tv_video_name: TextView get() = (this as ViewOwner).tv_video_name

private inline val ViewOwner.tv_video_tags: TextView
  get() = findViewByIdCached(this, R.id.tv_video_tags, TextView::class.java)

val Activity.tv_video_tags: TextView get() = (this as ViewOwner).tv_video_tags

val Fragment.tv_video_tags: TextView get() = (this as ViewOwner).tv_video_tags
