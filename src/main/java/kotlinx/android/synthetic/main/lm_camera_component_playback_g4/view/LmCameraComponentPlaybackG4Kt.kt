/*
 * Looks up the same two ids under any View root through ViewFinder.find, passing the expected
 * class, so a view can be searched directly rather than through an Activity or Fragment.
 */
package kotlinx.android.synthetic.main.lm_camera_component_playback_g4.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.layout_time_shift_container: FrameLayout get() = ViewFinder.find(this, R.id.layout_time_shift_container, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val View.ll_item_sdcard_tip: LinearLayout get() = ViewFinder.find(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)
