package kotlinx.android.synthetic.main.lm_camera_dialog_edittext_border_layout.view

import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Every read passes this view, the id and the expected class to ViewFinder.find; the property stores
 * nothing.
 */
val View.et_input_control: AppCompatEditText
    get() = ViewFinder.find(this, R.id.et_input_control, AppCompatEditText::class.java)

val View.tv_input_error_hint: AppCompatTextView
    get() = ViewFinder.find(this, R.id.tv_input_error_hint, AppCompatTextView::class.java)
