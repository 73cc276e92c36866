package kotlinx.android.synthetic.main.lm_camera_layout_humiture_picker.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/**
 * No cast here. Each read of these inline getters runs ViewFinder.find again at the call site.
 */
public val View.wheel_view_condition: WheelView
    inline get() = ViewFinder.find(this, R.id.wheel_view_condition, WheelView::class.java)

public val View.wheel_view_name: WheelView
    inline get() = ViewFinder.find(this, R.id.wheel_view_name, WheelView::class.java)

public val View.wheel_view_value: WheelView
    inline get() = ViewFinder.find(this, R.id.wheel_view_value, WheelView::class.java)
