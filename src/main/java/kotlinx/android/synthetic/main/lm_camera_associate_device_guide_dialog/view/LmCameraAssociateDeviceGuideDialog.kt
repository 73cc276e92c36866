package kotlinx.android.synthetic.main.lm_camera_associate_device_guide_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter passes this view, the resource ID and the expected class to ViewFinder.find on every read;
 * being inline, the call is copied into each call site.
 */
inline val View.btn_cancel: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

inline val View.btn_confirm: android.widget.Button
    get() = ViewFinder.find(this, R.id.btn_confirm, Button::class.java)

inline val View.dialog_container: android.widget.FrameLayout
    get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

inline val View.iv_position: android.widget.ImageView
    get() = ViewFinder.find(this, R.id.iv_position, ImageView::class.java)

inline val View.tv_sub_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

inline val View.tv_title: android.widget.TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
