@file:JvmName("LmCameraCloseupNoticeDialogKt")

package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/**
 * These View extensions live in the .view package. They can share names with the Activity and
 * Fragment getters for this layout without clashing, and the import decides which set applies.
 */
fun View.getBtn_bottom(): Button? {
    return d_2.a(this, R.id.btn_bottom, Button::class.java)
}

fun View.getDialog_container(): FrameLayout? {
    return d_2.a(this, R.id.dialog_container, FrameLayout::class.java)
}

fun View.getIvBack(): ImageView? {
    return d_2.a(this, R.id.ivBack, ImageView::class.java)
}

fun View.getTvKnow(): TextView? {
    return d_2.a(this, R.id.tvKnow, TextView::class.java)
}

fun View.getTvNotice(): TextView? {
    return d_2.a(this, R.id.tvNotice, TextView::class.java)
}

fun View.getTvTitle(): TextView? {
    return d_2.a(this, R.id.tvTitle, TextView::class.java)
}

fun View.getView(): ImageView? {
    return d_2.a(this, R.id.view, ImageView::class.java)
}
