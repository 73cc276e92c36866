package kotlinx.android.synthetic.main.lm_camera_layout_humiture_picker.view

import android.view.View

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.dialog.wheel.WheelView

/**
 * No cast here. Each read of these inline getters runs d_2.a again at the call site.
 */
public val View.wheel_view_condition: WheelView
    inline get() = d_2.a(this, R.id.wheel_view_condition, WheelView::class.java)

public val View.wheel_view_name: WheelView
    inline get() = d_2.a(this, R.id.wheel_view_name, WheelView::class.java)

public val View.wheel_view_value: WheelView
    inline get() = d_2.a(this, R.id.wheel_view_value, WheelView::class.java)
