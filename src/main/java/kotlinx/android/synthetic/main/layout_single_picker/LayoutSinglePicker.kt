/*
 * Resolves the single-picker layout's tip text and wheel from an Activity or Fragment. Each getter
 * casts its receiver to ViewOwner and calls findViewByIdCached with the R id and the expected
 * class. Nothing is kept in these properties, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.layout_single_picker

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.dialog.wheel.WheelView

/**
 * The private ViewOwner forms wrap the same call for a receiver whose static type is already
 * ViewOwner.
 */
private val ViewOwner.tv_choice_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_choice_tip, TextView::class.java)

private val ViewOwner.wheel_view_single: WheelView
    get() = findViewByIdCached(this, R.id.wheel_view_single, WheelView::class.java)

val Activity.tv_choice_tip: TextView
    get() {
        // This cast is not checked at compile time, so an Activity that does not implement
        // ViewOwner throws ClassCastException here.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_choice_tip, TextView::class.java)
    }

val Activity.wheel_view_single: WheelView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wheel_view_single, WheelView::class.java)
    }

val Fragment.tv_choice_tip: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_choice_tip, TextView::class.java)
    }

val Fragment.wheel_view_single: WheelView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.wheel_view_single, WheelView::class.java)
    }
