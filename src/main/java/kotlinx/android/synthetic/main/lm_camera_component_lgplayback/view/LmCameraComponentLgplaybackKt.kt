@file:JvmName("LmCameraComponentLgplaybackKt")

package kotlinx.android.synthetic.main.lm_camera_component_lgplayback.view

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * No cast is needed here, so any View receiver works, with the lookup passed to ViewFinder.find.
 */
public inline val View.time_shift_container: FrameLayout get() =
        ViewFinder.find(this, R.id.time_shift_container, FrameLayout::class.java)

public inline val View.recyclerView: RecyclerView get() =
        ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)
