/*
 * Gives Activity and Fragment code typed access to the icon and the two tip texts of
 * lm_face_guide_3. Each getter casts its receiver to ViewOwner and, inside run, calls
 * findViewByIdCached with that owner, an R.id and the widget class, so the owner handles every
 * lookup.
 */
package kotlinx.android.synthetic.main.lm_face_guide_3

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * The cast throws ClassCastException at first access if the Activity does not implement ViewOwner;
 * the compiler cannot catch this.
 */
val Activity.iv_icon: ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_icon, ImageView::class.java) }

val Activity.tv_tips_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_tips_title, TextView::class.java) }

val Activity.tv_tips_content: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_tips_content, TextView::class.java) }

/**
 * The Fragment variants follow the same cast rule, so the Fragment class must implement ViewOwner
 * as well.
 */
val Fragment.iv_icon: ImageView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.iv_icon, ImageView::class.java) }

val Fragment.tv_tips_title: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_tips_title, TextView::class.java) }

val Fragment.tv_tips_content: TextView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_tips_content, TextView::class.java) }

/**
 * These are private top-level properties, so they are visible only inside this file.
 */
private val ViewOwner.iv_icon: ImageView get() = findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_tips_title: TextView get() = findViewByIdCached(this, R.id.tv_tips_title, TextView::class.java)

private val ViewOwner.tv_tips_content: TextView get() = findViewByIdCached(this, R.id.tv_tips_content, TextView::class.java)
