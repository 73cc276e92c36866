/*
 * Exposes the four widgets of the doorbell-warning dialog as typed properties on Activity and
 * Fragment: two buttons, a divider and a content text. Each public getter casts its receiver to
 * ViewOwner and passes the id and class to that owner's findViewByIdCached. The Activity and
 * Fragment sets match line for line, and a private ViewOwner set mirrors them. An id or type
 * change must therefore be made in all three sets.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_doorbell_warning

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * Private ViewOwner-keyed getters, visible only inside this file, that mirror the public ones
 * below.
 */
@Suppress("DEPRECATION")
private val ViewOwner.btn_cancel: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)

@Suppress("DEPRECATION")
private val ViewOwner.btn_confirm: Button
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)

/**
 * Typed as a plain View, so callers get no widget-specific API for the divider.
 */
@Suppress("DEPRECATION")
private val ViewOwner.divider: View
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.divider, View::class.java)

@Suppress("DEPRECATION")
private val ViewOwner.tv_content: TextView
  get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_content, TextView::class.java)

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.btn_cancel: Button
  inline get() {
    // Throws ClassCastException when the Activity does not implement ViewOwner. Because the getter
    // is inline, this cast lands in every calling function.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.btn_confirm: Button
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.divider: View
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.divider, View::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Activity.tv_content: TextView
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_content,
        TextView::class.java)
  }

/**
 * The same lookups for a Fragment, which must itself implement ViewOwner, since the cast is on the
 * Fragment and not on its host Activity.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.btn_cancel: Button
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_cancel, Button::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.btn_confirm: Button
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.btn_confirm, Button::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.divider: View
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.divider, View::class.java)
  }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public val Fragment.tv_content: TextView
  inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, com.drabevan.module.camera.R.id.tv_content,
        TextView::class.java)
  }
