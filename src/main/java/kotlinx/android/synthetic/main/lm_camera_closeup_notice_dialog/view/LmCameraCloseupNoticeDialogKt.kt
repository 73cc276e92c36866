/*
 * Gives any View typed getters for the same seven notice-dialog ids used by the Activity and
 * Fragment getters in the parent package. Each getter passes the receiver, the id and the expected
 * class to ViewFinder.find and returns its nullable result. The JvmName is the same as that
 * file's, but the packages differ, so the Java classes do not clash.
 */
@file:JvmName("LmCameraCloseupNoticeDialogKt")

package kotlinx.android.synthetic.main.lm_camera_closeup_notice_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

fun View.getBtn_bottom(): Button? {
    return ViewFinder.find(this, R.id.btn_bottom, Button::class.java)
}

fun View.getDialog_container(): FrameLayout? {
    return ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)
}

fun View.getIvBack(): ImageView? {
    return ViewFinder.find(this, R.id.ivBack, ImageView::class.java)
}

fun View.getTvKnow(): TextView? {
    return ViewFinder.find(this, R.id.tvKnow, TextView::class.java)
}

fun View.getTvNotice(): TextView? {
    return ViewFinder.find(this, R.id.tvNotice, TextView::class.java)
}

fun View.getTvTitle(): TextView? {
    return ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
}

fun View.getView(): ImageView? {
    return ViewFinder.find(this, R.id.view, ImageView::class.java)
}
