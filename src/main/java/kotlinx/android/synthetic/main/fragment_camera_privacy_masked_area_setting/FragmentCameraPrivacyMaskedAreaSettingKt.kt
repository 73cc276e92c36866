/*
 * Supplies six typed, nullable view accessors for Activity and Fragment receivers. Both kinds are
 * routed through private inline ViewOwner extensions, which call findViewByIdCached with the
 * owner, a resource id and a class. The public getters add only the cast to ViewOwner, so the
 * receiver must implement it or the call throws.
 */
package kotlinx.android.synthetic.main.fragment_camera_privacy_masked_area_setting

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.settingpage.view.gesturearea.GestureMutiplyAreaChooseView

/**
 * Uses the same gesture_area_view id as the gesture-area setting accessors, but asks for
 * GestureMutiplyAreaChooseView instead of GestureAreaChooseView.
 */
private inline val ViewOwner.gesture_area_view: GestureMutiplyAreaChooseView?
    get() = findViewByIdCached(this, R.id.gesture_area_view, GestureMutiplyAreaChooseView::class.java)

private inline val ViewOwner.ll_privacy_area_calculate: LinearLayout?
    get() = findViewByIdCached(this, R.id.ll_privacy_area_calculate, LinearLayout::class.java)

/**
 * Requested as plain View, so callers that need a subclass must cast the result themselves.
 */
private inline val ViewOwner.select_grid_color_view: View?
    get() = findViewByIdCached(this, R.id.select_grid_color_view, View::class.java)

private inline val ViewOwner.title_bar: TitleBar?
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private inline val ViewOwner.tv_privacy_area_instructions: TextView?
    get() = findViewByIdCached(this, R.id.tv_privacy_area_instructions, TextView::class.java)

private inline val ViewOwner.tv_tip: TextView?
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

val Activity.gesture_area_view: GestureMutiplyAreaChooseView?
    get() = (this as ViewOwner).gesture_area_view

val Activity.ll_privacy_area_calculate: LinearLayout?
    get() = (this as ViewOwner).ll_privacy_area_calculate

val Activity.select_grid_color_view: View?
    get() = (this as ViewOwner).select_grid_color_view

val Activity.title_bar: TitleBar?
    get() = (this as ViewOwner).title_bar

val Activity.tv_privacy_area_instructions: TextView?
    get() = (this as ViewOwner).tv_privacy_area_instructions

val Activity.tv_tip: TextView?
    get() = (this as ViewOwner).tv_tip

/**
 * The Fragment getters mirror the Activity ones one for one, with the same ids, types and cast.
 */
val Fragment.gesture_area_view: GestureMutiplyAreaChooseView?
    get() {
        return (this as ViewOwner).gesture_area_view
    }

val Fragment.ll_privacy_area_calculate: LinearLayout?
    get() {
        return (this as ViewOwner).ll_privacy_area_calculate
    }

val Fragment.select_grid_color_view: View?
    get() {
        return (this as ViewOwner).select_grid_color_view
    }

val Fragment.title_bar: TitleBar?
    get() {
        return (this as ViewOwner).title_bar
    }

val Fragment.tv_privacy_area_instructions: TextView?
    get() {
        return (this as ViewOwner).tv_privacy_area_instructions
    }

/**
 * tv_tip and title_bar reuse ids that the gesture-area file also reads, and each package resolves
 * them on its own receiver.
 */
val Fragment.tv_tip: TextView?
    get() {
        return (this as ViewOwner).tv_tip
    }
