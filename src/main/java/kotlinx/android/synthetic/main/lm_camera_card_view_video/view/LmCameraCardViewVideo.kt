/*
 * Gives any View typed access to the same fourteen camera card views. Each read calls
 * ViewFinder.find with the receiver as the view to search from. Unlike the Activity and Fragment
 * getters in the sibling package, these involve no ViewOwner cast and no findViewByIdCached call,
 * so the receiver needs nothing beyond being a View.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_video.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * These getters take any View receiver and never cast it, so the receiver's type is never checked
 * here. Each read calls ViewFinder.find again with the receiver, the id and the expected class, and nothing
 * is stored in the property.
 */
public val View.black_view: View get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * The FrameLayout class argument sets the type expected of the found view, so it has to match the
 * declared property type for the result to fit it.
 */
public val View.fl_loading: FrameLayout get() = ViewFinder.find(this, R.id.fl_loading, FrameLayout::class.java)

public val View.fl_play_on_disconnect: FrameLayout get() = ViewFinder.find(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val View.iv_abnormal_icon: ImageView get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_play_on_disconnect: ImageView get() = ViewFinder.find(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public val View.layout_surface_view_contain: FrameLayout get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.layout_video: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

public val View.layout_video_container: FrameLayout get() = ViewFinder.find(this, R.id.layout_video_container, FrameLayout::class.java)

public val View.rl_abnormal_layout: LinearLayout get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.simple_loading: ProgressBar get() = ViewFinder.find(this, R.id.simple_loading, ProgressBar::class.java)

public val View.tv_abnormal: TextView get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

public val View.tv_not_wifi_hint: TextView get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

/**
 * These ids match the ones in the sibling package, so the same card view can be reached by the
 * same property name from a View, an Activity or a Fragment.
 */
public val View.tv_privacy_hint: TextView get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)
