package kotlinx.android.synthetic.main.fragment_sign_sensor_event_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Returns the [SlideRecyclerView] with id "sign_sensor_event_list".
 */
val Activity.sign_sensor_event_list: com.drabevan.commonui.recycleview.SlideRecyclerView?
  get() = (this as ViewOwner).sign_sensor_event_list

/**
 * Returns the [SlideRecyclerView] with id "sign_sensor_event_list".
 */
val Fragment.sign_sensor_event_list: com.drabevan.commonui.recycleview.SlideRecyclerView?
  get() = (this as ViewOwner).sign_sensor_event_list

/**
 * Returns the cached [SlideRecyclerView] with id "sign_sensor_event_list".
 */
private val ViewOwner.sign_sensor_event_list: com.drabevan.commonui.recycleview.SlideRecyclerView?
  inline get() = findViewByIdCached(this, R.id.sign_sensor_event_list, SlideRecyclerView::class.java)

/**
 * Returns the [TitleBar] with id "sign_sensor_title_bar".
 */
val Activity.sign_sensor_title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar?
  get() = (this as ViewOwner).sign_sensor_title_bar

/**
 * Returns the [TitleBar] with id "sign_sensor_title_bar".
 */
val Fragment.sign_sensor_title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar?
  get() = (this as ViewOwner).sign_sensor_title_bar

/**
 * Returns the cached [TitleBar] with id "sign_sensor_title_bar".
 */
private val ViewOwner.sign_sensor_title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar?
  inline get() = findViewByIdCached(this, R.id.sign_sensor_title_bar, TitleBar::class.java)
