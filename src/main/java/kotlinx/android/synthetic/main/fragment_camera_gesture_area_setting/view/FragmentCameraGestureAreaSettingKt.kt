/*
 * Per-View counterparts of the accessors in the Activity/Fragment file, with the same ids and
 * types. They call ViewFinder.find on the receiver, so they work on any View and need no ViewOwner
 * cast.
 */
package kotlinx.android.synthetic.main.fragment_camera_gesture_area_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.gesturearea.GestureAreaChooseView

val View.gesture_area_view: GestureAreaChooseView?
    get() = ViewFinder.find(this, R.id.gesture_area_view, GestureAreaChooseView::class.java)

val View.iv_rect: ImageView?
    get() = ViewFinder.find(this, R.id.iv_rect, ImageView::class.java)

val View.title_bar: TitleBar?
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

val View.tv_tip: TextView?
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
