package kotlinx.android.synthetic.main.fragment_sign_sensor_gesture_area_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.configview.view.SignDetectView

/**
 * Returns the [ImageView] with id "icon_can_sel".
 */
val Activity.icon_can_sel: ImageView?
  get() = (this as ViewOwner).icon_can_sel

/**
 * Returns the [ImageView] with id "icon_can_sel".
 */
val Fragment.icon_can_sel: ImageView?
  get() = (this as ViewOwner).icon_can_sel

/**
 * Returns the cached [ImageView] with id "icon_can_sel".
 */
private val ViewOwner.icon_can_sel: ImageView?
  inline get() = findViewByIdCached(this, R.id.icon_can_sel, ImageView::class.java)

/**
 * Returns the [ImageView] with id "icon_has_people".
 */
val Activity.icon_has_people: ImageView?
  get() = (this as ViewOwner).icon_has_people

/**
 * Returns the [ImageView] with id "icon_has_people".
 */
val Fragment.icon_has_people: ImageView?
  get() = (this as ViewOwner).icon_has_people

/**
 * Returns the cached [ImageView] with id "icon_has_people".
 */
private val ViewOwner.icon_has_people: ImageView?
  inline get() = findViewByIdCached(this, R.id.icon_has_people, ImageView::class.java)

/**
 * Returns the [ImageView] with id "icon_sel".
 */
val Activity.icon_sel: ImageView?
  get() = (this as ViewOwner).icon_sel

/**
 * Returns the [ImageView] with id "icon_sel".
 */
val Fragment.icon_sel: ImageView?
  get() = (this as ViewOwner).icon_sel

/**
 * Returns the cached [ImageView] with id "icon_sel".
 */
private val ViewOwner.icon_sel: ImageView?
  inline get() = findViewByIdCached(this, R.id.icon_sel, ImageView::class.java)

/**
 * Returns the [CommonCell] with id "sign_conditions".
 */
val Activity.sign_conditions: CommonCell?
  get() = (this as ViewOwner).sign_conditions

/**
 * Returns the [CommonCell] with id "sign_conditions".
 */
val Fragment.sign_conditions: CommonCell?
  get() = (this as ViewOwner).sign_conditions

/**
 * Returns the cached [CommonCell] with id "sign_conditions".
 */
private val ViewOwner.sign_conditions: CommonCell?
  inline get() = findViewByIdCached(this, R.id.sign_conditions, CommonCell::class.java)

/**
 * Returns the [SignDetectView] with id "sign_detect_view".
 */
val Activity.sign_detect_view: SignDetectView?
  get() = (this as ViewOwner).sign_detect_view

/**
 * Returns the [SignDetectView] with id "sign_detect_view".
 */
val Fragment.sign_detect_view: SignDetectView?
  get() = (this as ViewOwner).sign_detect_view

/**
 * Returns the cached [SignDetectView] with id "sign_detect_view".
 */
private val ViewOwner.sign_detect_view: SignDetectView?
  inline get() = findViewByIdCached(this, R.id.sign_detect_view, SignDetectView::class.java)

/**
 * Returns the [CommonCell] with id "sign_name".
 */
val Activity.sign_name: CommonCell?
  get() = (this as ViewOwner).sign_name

/**
 * Returns the [CommonCell] with id "sign_name".
 */
val Fragment.sign_name: CommonCell?
  get() = (this as ViewOwner).sign_name

/**
 * Returns the cached [CommonCell] with id "sign_name".
 */
private val ViewOwner.sign_name: CommonCell?
  inline get() = findViewByIdCached(this, R.id.sign_name, CommonCell::class.java)

/**
 * Returns the [TitleBar] with id "title_bar".
 */
val Activity.title_bar: TitleBar?
  get() = (this as ViewOwner).title_bar

/**
 * Returns the [TitleBar] with id "title_bar".
 */
val Fragment.title_bar: TitleBar?
  get() = (this as ViewOwner).title_bar

/**
 * Returns the cached [TitleBar] with id "title_bar".
 */
private val ViewOwner.title_bar: TitleBar?
  inline get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

/**
 * Returns the [TextView] with id "tv_desc".
 */
val Activity.tv_desc: TextView?
  get() = (this as ViewOwner).tv_desc

/**
 * Returns the [TextView] with id "tv_desc".
 */
val Fragment.tv_desc: TextView?
  get() = (this as ViewOwner).tv_desc

/**
 * Returns the cached [TextView] with id "tv_desc".
 */
private val ViewOwner.tv_desc: TextView?
  inline get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

/**
 * Returns the [TextView] with id "tv_has_people".
 */
val Activity.tv_has_people: TextView?
  get() = (this as ViewOwner).tv_has_people

/**
 * Returns the [TextView] with id "tv_has_people".
 */
val Fragment.tv_has_people: TextView?
  get() = (this as ViewOwner).tv_has_people

/**
 * Returns the cached [TextView] with id "tv_has_people".
 */
private val ViewOwner.tv_has_people: TextView?
  inline get() = findViewByIdCached(this, R.id.tv_has_people, TextView::class.java)
