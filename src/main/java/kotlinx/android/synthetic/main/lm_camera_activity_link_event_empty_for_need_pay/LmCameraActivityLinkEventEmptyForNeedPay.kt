/*
 * Gives typed getters for the four views of the need-pay empty-event layout: a ShapeButton, an
 * ImageView and two TextViews. Each can be read from an Activity, from a Fragment or, inside this
 * file only, from a ViewOwner. The Activity and Fragment getters cast the receiver to ViewOwner
 * and call findViewByIdCached with the receiver, the id and the expected class. Being inline,
 * every getter expands into its call site.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_link_event_empty_for_need_pay

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeButton
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The ViewOwner getters make the same call as the public ones without a cast, and being private
 * they are visible only inside this file.
 */
private inline val ViewOwner.btn_add_event: ShapeButton
    get() = findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)


private inline val ViewOwner.iv_empty_data: ImageView
    get() = findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)


private inline val ViewOwner.tv_empty_hit: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)


private inline val ViewOwner.tv_empty_hit_2: TextView
    get() = findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)


/**
 * Throws ClassCastException if the Activity does not implement ViewOwner, and the Fragment getters
 * below have the same rule.
 */
inline val Activity.btn_add_event: ShapeButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)


inline val Activity.iv_empty_data: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)


inline val Activity.tv_empty_hit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)


inline val Activity.tv_empty_hit_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)


inline val Fragment.btn_add_event: ShapeButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_add_event, ShapeButton::class.java)


inline val Fragment.iv_empty_data: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)


inline val Fragment.tv_empty_hit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit, TextView::class.java)


inline val Fragment.tv_empty_hit_2: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_empty_hit_2, TextView::class.java)
