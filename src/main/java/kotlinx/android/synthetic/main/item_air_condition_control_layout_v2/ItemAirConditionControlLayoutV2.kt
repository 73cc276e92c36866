package kotlinx.android.synthetic.main.item_air_condition_control_layout_v2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.iv_device_view: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_bottom_label: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_bottom_label,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_status: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_temp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_top_label: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_top_label,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_unit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.iv_device_view: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.tv_bottom_label: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_bottom_label,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.tv_status: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.tv_temp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.tv_top_label: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_top_label,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout_v2
 * 从Fragment获取id的View对象
 */
val Fragment.tv_unit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)

/**
 * The public getters above cast the receiver to a, which throws ClassCastException when the
 * Activity or Fragment is not an a. This private form is declared on a directly, so it skips the
 * cast, and it is visible only inside this file.
 */
private val ViewOwner.iv_device_view: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)

/**
 * The id comes from the shared ViewIds class, so iv_icon here is the same constant the v1 getters
 * use.
 */
private val ViewOwner.iv_icon: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)

/**
 * tv_bottom_label and tv_top_label have getters only in the v2 files; the v1 files give no
 * accessor for them.
 */
private val ViewOwner.tv_bottom_label: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_bottom_label,
            TextView::class.java)

/**
 * These names match the v1 file's getters on the same receivers, so star-importing both packages
 * into one file makes any use ambiguous.
 */
private val ViewOwner.tv_status: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)

/**
 * There is no backing field, so each read repeats the lookup.
 */
private val ViewOwner.tv_temp: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)

/**
 * The TextView class token must agree with the declared type; change both together.
 */
private val ViewOwner.tv_top_label: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_top_label,
            TextView::class.java)

private val ViewOwner.tv_unit: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)
