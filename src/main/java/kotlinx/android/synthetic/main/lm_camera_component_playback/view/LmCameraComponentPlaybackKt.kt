package kotlinx.android.synthetic.main.lm_camera_component_playback.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter has no backing field, so ViewFinder.find is called again on every read; keep the result in a
 * local when one view is used several times in a row.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.layout_time_shift_container: FrameLayout get() = ViewFinder.find(this, R.id.layout_time_shift_container, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.ll_item_album: LinearLayout get() = ViewFinder.find(this, R.id.ll_item_album, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.ll_item_sdcard_tip: LinearLayout get() = ViewFinder.find(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.ll_item_sdcard_tip_close: ImageView get() = ViewFinder.find(this, R.id.ll_item_sdcard_tip_close, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.tv_album_name: TextView get() = ViewFinder.find(this, R.id.tv_album_name, TextView::class.java)
