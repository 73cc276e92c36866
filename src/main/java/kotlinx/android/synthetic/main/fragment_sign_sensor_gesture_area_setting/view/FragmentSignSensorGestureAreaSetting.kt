package kotlinx.android.synthetic.main.fragment_sign_sensor_gesture_area_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.configview.view.SignDetectView

/**
 * Returns the [ImageView] with id "icon_can_sel".
 */
val View.icon_can_sel: ImageView?
  get() = ViewFinder.find(this, R.id.icon_can_sel, ImageView::class.java)

/**
 * Returns the [ImageView] with id "icon_has_people".
 */
val View.icon_has_people: ImageView?
  get() = ViewFinder.find(this, R.id.icon_has_people, ImageView::class.java)

/**
 * Returns the [ImageView] with id "icon_sel".
 */
val View.icon_sel: ImageView?
  get() = ViewFinder.find(this, R.id.icon_sel, ImageView::class.java)

/**
 * Returns the [CommonCell] with id "sign_conditions".
 */
val View.sign_conditions: CommonCell?
  get() = ViewFinder.find(this, R.id.sign_conditions, CommonCell::class.java)

/**
 * Returns the [SignDetectView] with id "sign_detect_view".
 */
val View.sign_detect_view: SignDetectView?
  get() = ViewFinder.find(this, R.id.sign_detect_view, SignDetectView::class.java)

/**
 * Returns the [CommonCell] with id "sign_name".
 */
val View.sign_name: CommonCell?
  get() = ViewFinder.find(this, R.id.sign_name, CommonCell::class.java)

/**
 * Returns the [TitleBar] with id "title_bar".
 */
val View.title_bar: TitleBar?
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

/**
 * Returns the [TextView] with id "tv_desc".
 */
val View.tv_desc: TextView?
  get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

/**
 * Returns the [TextView] with id "tv_has_people".
 */
val View.tv_has_people: TextView?
  get() = ViewFinder.find(this, R.id.tv_has_people, TextView::class.java)
