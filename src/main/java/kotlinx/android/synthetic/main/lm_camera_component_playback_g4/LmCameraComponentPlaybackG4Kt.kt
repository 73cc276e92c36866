/*
 * Exposes the layout_time_shift_container and ll_item_sdcard_tip views to code running in an
 * Activity or Fragment. Each public getter casts its receiver to ViewOwner and hands
 * findViewByIdCached the owner, the id and the widget class that fixes the return type. The
 * private generic pair takes the same path for receivers already typed as ViewOwner, so it needs
 * no cast.
 */
package kotlinx.android.synthetic.main.lm_camera_component_playback_g4

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.layout_time_shift_container: FrameLayout get() = findViewByIdCached(this, R.id.layout_time_shift_container, FrameLayout::class.java)

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
private inline val <T : ViewOwner> T.ll_item_sdcard_tip: LinearLayout get() = findViewByIdCached(this, R.id.ll_item_sdcard_tip, LinearLayout::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, so only such
 * owners may read these properties.
 */
@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.layout_time_shift_container: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_time_shift_container, FrameLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Activity.ll_item_sdcard_tip: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_item_sdcard_tip, LinearLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.layout_time_shift_container: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_time_shift_container, FrameLayout::class.java) }

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline val Fragment.ll_item_sdcard_tip: LinearLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.ll_item_sdcard_tip, LinearLayout::class.java) }
