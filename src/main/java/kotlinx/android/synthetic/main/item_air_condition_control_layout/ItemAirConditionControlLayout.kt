package kotlinx.android.synthetic.main.item_air_condition_control_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Activity获取本控件id的View对象
 */
val Activity.iv_device_view: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Activity获取本控件id的View对象
 */
val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_status: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_temp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Activity获取本控件id的View对象
 */
val Activity.tv_unit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Fragment获取id的View对象
 */
val Fragment.iv_device_view: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Fragment获取id的View对象
 */
val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Fragment获取id的View对象
 */
val Fragment.tv_status: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Fragment获取id的View对象
 */
val Fragment.tv_temp: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)
/**
 * Finds the View for the layout @layout/item_air_condition_control_layout
 * 从Fragment获取id的View对象
 */
val Fragment.tv_unit: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)

/**
 * The public getters above cast the receiver to a, which throws ClassCastException when the
 * Activity or Fragment is not an a. This private form is declared on a directly, so it needs no
 * cast, and it is visible only inside this file.
 */
private val ViewOwner.iv_device_view: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_device_view,
            ImageView::class.java)

/**
 * This reads the same ViewIds.iv_icon constant as the v2 layout's getter, so both layouts resolve
 * this name to one id.
 */
private val ViewOwner.iv_icon: ImageView
    get() = this.findViewByIdCached(this, ViewIds.iv_icon,
            ImageView::class.java)

/**
 * The TextView class token must agree with the declared type; change both together.
 */
private val ViewOwner.tv_status: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_status,
            TextView::class.java)

/**
 * This getter has no backing field, so every read repeats the lookup rather than storing the
 * result in the property.
 */
private val ViewOwner.tv_temp: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_temp,
            TextView::class.java)

/**
 * These names match the v2 file's getters on the same receivers, so star-importing both packages
 * into one file makes any use of them ambiguous.
 */
private val ViewOwner.tv_unit: TextView
    get() = this.findViewByIdCached(this, ViewIds.tv_unit,
            TextView::class.java)
