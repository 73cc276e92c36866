package kotlinx.android.synthetic.main.fragment_sign_sensor_event_setting.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Returns the [SlideRecyclerView] with id "sign_sensor_event_list".
 */
val View.sign_sensor_event_list: com.drabevan.commonui.recycleview.SlideRecyclerView?
  get() = ViewFinder.find(this, R.id.sign_sensor_event_list, com.drabevan.commonui.recycleview.SlideRecyclerView::class.java)

/**
 * Returns the [TitleBar] with id "sign_sensor_title_bar".
 */
val View.sign_sensor_title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar?
  get() = ViewFinder.find(this, R.id.sign_sensor_title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
