/*
 * Resolves the visitor record ids from any View root by calling ViewFinder.find with the root, the
 * id and the expected class, the View counterpart of the Activity and Fragment getters.
 */
package kotlinx.android.synthetic.main.lm_camera_component_visitor_record.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * With a plain View receiver there is no cast to ViewOwner, so unlike the Activity and Fragment
 * getters these have no ClassCastException path from the receiver.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.app_bar: AppBarLayout get() = ViewFinder.find(this, R.id.app_bar, AppBarLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.fl_visitor_record_album: FrameLayout get() = ViewFinder.find(this, R.id.fl_visitor_record_album, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.iv_more: ImageView get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.rl_more: RelativeLayout get() = ViewFinder.find(this, R.id.rl_more, RelativeLayout::class.java)

/**
 * toolbar_layout and app_bar need the Material library's classes at runtime, since their class
 * literals are passed to ViewFinder.find.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.toolbar_layout: CollapsingToolbarLayout get() = ViewFinder.find(this, R.id.toolbar_layout, CollapsingToolbarLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.tv_more: TextView get() = ViewFinder.find(this, R.id.tv_more, TextView::class.java)

/**
 * As with the other getters, there is no backing field, so ViewFinder.find is called again on every read.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.tv_storage_duration_reminder: TextView get() = ViewFinder.find(this, R.id.tv_storage_duration_reminder, TextView::class.java)
