/*
 * Gives Activity and Fragment receivers typed access to the four views of lm_camera_videos_empty.
 * The private inline ViewOwner properties do the lookup through findViewByIdCached with the owner,
 * the id and the expected class. The public ones only cast the receiver to ViewOwner and read that
 * property, so its getter is inlined at each public call site.
 */
package kotlinx.android.synthetic.main.lm_camera_videos_empty

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Cached view accessors for `lm_camera_videos_empty`.
 */
private inline val ViewOwner.fl_container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)

private inline val ViewOwner.iv_empty_data: ImageView
  get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)

private inline val ViewOwner.tv_action: TextView
  get() = findViewByIdCached(this, R.id.tv_action, TextView::class.java)

private inline val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * Requires the Activity to implement ViewOwner; otherwise the cast throws ClassCastException on
 * the first read.
 */
public val Activity.fl_container: ConstraintLayout
  get() = (this as ViewOwner).fl_container

public val Activity.iv_empty_data: ImageView
  get() = (this as ViewOwner).iv_empty_data

public val Activity.tv_action: TextView
  get() = (this as ViewOwner).tv_action

public val Activity.tv_tips: TextView
  get() = (this as ViewOwner).tv_tips

/**
 * Same cast rule as the Activity accessors, applied to the Fragment itself.
 */
public val Fragment.fl_container: ConstraintLayout
  get() = (this as ViewOwner).fl_container

public val Fragment.iv_empty_data: ImageView
  get() = (this as ViewOwner).iv_empty_data

public val Fragment.tv_action: TextView
  get() = (this as ViewOwner).tv_action

public val Fragment.tv_tips: TextView
  get() = (this as ViewOwner).tv_tips
