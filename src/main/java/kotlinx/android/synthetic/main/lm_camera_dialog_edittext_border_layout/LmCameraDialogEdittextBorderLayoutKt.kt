/*
 * Exposes the bordered input layout's edit field and its error-hint text as typed properties on
 * Activity and Fragment. Each getter casts the receiver to ViewOwner and resolves the view through
 * findViewByIdCached with the AppCompat class. Every read calls the lookup again, since extension
 * properties cannot keep a value.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_edittext_border_layout

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * File-private ViewOwner variants; public callers go through the Activity or Fragment getters.
 */
@Suppress("DEPRECATION")
private val ViewOwner.et_input_control: AppCompatEditText
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.et_input_control,
      AppCompatEditText::class.java)

@Suppress("DEPRECATION")
private val ViewOwner.tv_input_error_hint: AppCompatTextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_input_error_hint,
      AppCompatTextView::class.java)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.et_input_control: AppCompatEditText
  inline get() {
    // An Activity that does not implement ViewOwner makes this cast throw ClassCastException in
    // the calling code.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.et_input_control,
        AppCompatEditText::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.tv_input_error_hint: AppCompatTextView
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_input_error_hint,
        AppCompatTextView::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.et_input_control: AppCompatEditText
  inline get() {
    // Casts the Fragment itself, not its host Activity, so the Fragment class must implement
    // ViewOwner.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.et_input_control,
        AppCompatEditText::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.tv_input_error_hint: AppCompatTextView
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_input_error_hint,
        AppCompatTextView::class.java)
  }
