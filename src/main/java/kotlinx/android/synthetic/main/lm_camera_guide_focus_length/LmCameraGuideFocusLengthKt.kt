/*
 * Exposes six child views of the focus-length guide layout as typed properties on Activity and
 * Fragment, with private twins on ViewOwner. Each public getter casts its receiver to ViewOwner,
 * then calls findViewByIdCached with that owner as both receiver and first argument, plus the id
 * constant of the same name and the expected class. So the Activity or Fragment must implement
 * ViewOwner, and its layout must already hold the views when a property is read.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_focus_length

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * This is the private ViewOwner form of the container lookup. The owner is passed twice, once as
 * receiver and once as the argument findViewByIdCached takes, matching the calls in the public
 * getters below.
 */
private inline val ViewOwner.container: androidx.constraintlayout.widget.ConstraintLayout
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private inline val ViewOwner.content: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.content, android.widget.TextView::class.java)

private inline val ViewOwner.next: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.next, android.widget.TextView::class.java)

private inline val ViewOwner.step: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.step, android.widget.TextView::class.java)

private inline val ViewOwner.title: android.widget.TextView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.title, android.widget.TextView::class.java)

private inline val ViewOwner.up_arrow: android.widget.ImageView
  get() = this.findViewByIdCached(this, com.drabevan.module.camera.R.id.up_arrow, android.widget.ImageView::class.java)

public inline val Activity.container: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    // The unchecked cast throws ClassCastException if this Activity does not implement ViewOwner;
    // nothing else is checked before the lookup.
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

public inline val Activity.content: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.content, android.widget.TextView::class.java)
  }

public inline val Activity.next: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.next, android.widget.TextView::class.java)
  }

public inline val Activity.step: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.step, android.widget.TextView::class.java)
  }

public inline val Activity.title: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.title, android.widget.TextView::class.java)
  }

public inline val Activity.up_arrow: android.widget.ImageView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.up_arrow, android.widget.ImageView::class.java)
  }

public inline val Fragment.container: androidx.constraintlayout.widget.ConstraintLayout
  get() {
    // This uses the same cast as the Activity getters, so a Fragment that does not implement
    // ViewOwner fails here with ClassCastException rather than yielding null.
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.container, androidx.constraintlayout.widget.ConstraintLayout::class.java)
  }

public inline val Fragment.content: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.content, android.widget.TextView::class.java)
  }

public inline val Fragment.next: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.next, android.widget.TextView::class.java)
  }

public inline val Fragment.step: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.step, android.widget.TextView::class.java)
  }

public inline val Fragment.title: android.widget.TextView
  get() {
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.title, android.widget.TextView::class.java)
  }

public inline val Fragment.up_arrow: android.widget.ImageView
  get() {
    // Every read repeats the cast and the findViewByIdCached call, since an inline property has no
    // backing field to keep the ImageView between reads.
    val __owner = this as ViewOwner
    return __owner.findViewByIdCached(__owner, com.drabevan.module.camera.R.id.up_arrow, android.widget.ImageView::class.java)
  }
