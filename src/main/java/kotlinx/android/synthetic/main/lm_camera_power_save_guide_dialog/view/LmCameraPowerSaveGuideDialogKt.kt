/*
 * Reads the power-save guide dialog's widgets from an already inflated View. Each getter hands
 * that view, a resource id from the camera module's R and the widget class to ViewFinder.find, so
 * no ViewOwner is needed. The ids match the Activity and Fragment set in the parent package one
 * for one.
 */
package kotlinx.android.synthetic.main.lm_camera_power_save_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public inline val View.btn_cancel: Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

/**
 * The position-choose dialog's view package declares the same View.dialog_container, and
 * View.tv_title, against the same R class. Both declarations therefore resolve to the same id
 * value.
 */
public inline val View.dialog_container: FrameLayout
    get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

public inline val View.iv_battery: ImageView
    get() = ViewFinder.find(this, R.id.iv_battery, ImageView::class.java)

public inline val View.iv_signal: ImageView
    get() = ViewFinder.find(this, R.id.iv_signal, ImageView::class.java)

public inline val View.ll_power_save: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_power_save, LinearLayout::class.java)

public inline val View.ll_signal: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_signal, LinearLayout::class.java)

public inline val View.tv_power: TextView
    get() = ViewFinder.find(this, R.id.tv_power, TextView::class.java)

public inline val View.tv_power_save_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_power_save_tip, TextView::class.java)

public inline val View.tv_signal: TextView
    get() = ViewFinder.find(this, R.id.tv_signal, TextView::class.java)

public inline val View.tv_signal_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_signal_tip, TextView::class.java)

public inline val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
