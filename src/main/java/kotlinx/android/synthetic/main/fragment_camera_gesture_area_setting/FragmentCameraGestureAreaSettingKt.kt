/*
 * Gives Activity and Fragment the same four view accessors. Each one casts the receiver to
 * ViewOwner and reads a private ViewOwner extension, which passes the owner, an id and the
 * expected class to findViewByIdCached. The private getters are inline, so each public getter
 * expands straight to that call.
 */
package kotlinx.android.synthetic.main.fragment_camera_gesture_area_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.gesturearea.GestureAreaChooseView

private inline val ViewOwner.gesture_area_view: GestureAreaChooseView?
    get() = findViewByIdCached(this, R.id.gesture_area_view, GestureAreaChooseView::class.java)

private inline val ViewOwner.iv_rect: ImageView?
    get() = findViewByIdCached(this, R.id.iv_rect, ImageView::class.java)

private inline val ViewOwner.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_tip: TextView?
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement ViewOwner; it
 * does not return null.
 */
val Activity.gesture_area_view: GestureAreaChooseView?
    get() = (this as ViewOwner).gesture_area_view

val Activity.iv_rect: ImageView?
    get() = (this as ViewOwner).iv_rect

val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar

val Activity.tv_tip: TextView?
    get() = (this as ViewOwner).tv_tip

/**
 * Follows the same path as the Activity form, and the block body does not change the result.
 */
val Fragment.gesture_area_view: GestureAreaChooseView?
    get() {
        return (this as ViewOwner).gesture_area_view
    }

val Fragment.iv_rect: ImageView?
    get() {
        return (this as ViewOwner).iv_rect
    }

val Fragment.title_bar: TitleBar?
    get() {
        return (this as ViewOwner).title_bar
    }

val Fragment.tv_tip: TextView?
    get() {
        return (this as ViewOwner).tv_tip
    }
