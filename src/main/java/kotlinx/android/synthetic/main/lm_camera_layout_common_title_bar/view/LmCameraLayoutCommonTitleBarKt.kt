/*
 * Lets code holding a View reach the title bar's child views by property syntax. Each getter below
 * passes its receiver, one R.id constant and the Class of its declared type to ViewFinder.find,
 * and returns that call's result as the declared type. Nothing is cached or shared in this file,
 * and no call order is needed. What a read returns depends only on the receiver passed and on
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_common_title_bar.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * Each accessor here is an inline extension, so every read repeats the ViewFinder.find call at the call
 * site. Keep the result in a local when one view is used several times. The R.id constant and the
 * Class argument must agree with the type the property declares.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.fl_title_bar_panel_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_title_bar_panel_layout, FrameLayout::class.java)

/**
 * iv_title_bar_left shares its name stem with tv_title_bar_left, but it reads a separate id and
 * returns an ImageView, so TextView methods are not available on it.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.iv_title_bar_left: ImageView
    get() = ViewFinder.find(this, R.id.iv_title_bar_left, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.iv_title_bar_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_title_bar_right, ImageView::class.java)

/**
 * Not to be confused with tv_title_bar_second_right, which has the same stem but a separate id and
 * the TextView type.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.iv_title_bar_second_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_title_bar_second_right, ImageView::class.java)

/**
 * iv_title_bar_state and tv_title_bar_state share a stem with layout_title_bar_state, but each
 * reads its own id, and each getter starts from the receiver, not from that layout.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.iv_title_bar_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_title_bar_state, ImageView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.layout_title_bar_area: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_title_bar_area, LinearLayout::class.java)

/**
 * Typed only as View, so callers get no layout-specific methods unless they cast the result
 * themselves.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.layout_title_bar_center_tab: View
    get() = ViewFinder.find(this, R.id.layout_title_bar_center_tab, View::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.layout_title_bar_container: RelativeLayout
    get() = ViewFinder.find(this, R.id.layout_title_bar_container, RelativeLayout::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.layout_title_bar_content: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_title_bar_content, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.layout_title_bar_state: LinearLayout
    get() = ViewFinder.find(this, R.id.layout_title_bar_state, LinearLayout::class.java)

/**
 * Two SpinView accessors exist. This one reads sv_loading and the other reads
 * sv_title_bar_right_loading, so a caller must pick the id of the spinner it means.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.sv_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_loading, SpinView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.sv_title_bar_right_loading: SpinView
    get() = ViewFinder.find(this, R.id.sv_title_bar_right_loading, SpinView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_device_offline_decs: TextView
    get() = ViewFinder.find(this, R.id.tv_device_offline_decs, TextView::class.java)

/**
 * tv_title_bar_center and tv_title_bar_center_bottom are two separate TextViews reached through
 * two ids, so setting one leaves the other unchanged.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_center: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_center, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_center_bottom: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_center_bottom, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_left: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_left, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_retry: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_retry, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_right: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_right, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_second_right: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_second_right, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.tv_title_bar_state: TextView
    get() = ViewFinder.find(this, R.id.tv_title_bar_state, TextView::class.java)

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.view_shadow_line: ImageView
    get() = ViewFinder.find(this, R.id.view_shadow_line, ImageView::class.java)

/**
 * A separate id from view_shadow_line despite the trailing underscore. It is typed as plain View,
 * while view_shadow_line is an ImageView.
 */
@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
inline val View.view_shadow_line_: View
    get() = ViewFinder.find(this, R.id.view_shadow_line_, View::class.java)
