/*
 * Finds wheel_picker inside a View through ViewFinder.find on every read and stores nothing.
 */
package kotlinx.android.synthetic.main.layout_single_time_delay_picker.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

val View.wheel_picker: WheelView
    get() = ViewFinder.find(this, R.id.wheel_picker, WheelView::class.java)
