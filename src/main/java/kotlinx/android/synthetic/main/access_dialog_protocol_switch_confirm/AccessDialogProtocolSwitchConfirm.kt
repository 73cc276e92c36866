/*
 * Exposes the views of one layout as typed properties on any Fragment or Activity that also
 * implements ViewOwner. Each public getter casts its receiver to ViewOwner and reads the matching
 * private property, which passes the owner, an R.id and the expected class to findViewByIdCached.
 * Nothing is stored here, so every read makes that call again.
 */
package kotlinx.android.synthetic.main.access_dialog_protocol_switch_confirm

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Private and inline, so these getters hold no field and their lookup is inlined into the public
 * getters below; outside callers see only the Fragment and Activity forms.
 */
private inline val ViewOwner.parent: ConstraintLayout get() = findViewByIdCached(this, R.id.parent, ConstraintLayout::class.java)

private inline val ViewOwner.tv_cancel: TextView get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private inline val ViewOwner.tv_confirm: TextView get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private inline val ViewOwner.tv_content: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

private inline val ViewOwner.tv_warning: TextView get() = findViewByIdCached(this, R.id.tv_warning, TextView::class.java)

/**
 * The cast throws ClassCastException when the Fragment does not implement ViewOwner, so that
 * interface is a precondition for every getter here.
 */
val Fragment.parent: ConstraintLayout get() = (this as ViewOwner).parent

val Fragment.tv_cancel: TextView get() = (this as ViewOwner).tv_cancel

val Fragment.tv_confirm: TextView get() = (this as ViewOwner).tv_confirm

val Fragment.tv_content: TextView get() = (this as ViewOwner).tv_content

val Fragment.tv_title: TextView get() = (this as ViewOwner).tv_title

val Fragment.tv_warning: TextView get() = (this as ViewOwner).tv_warning

val Activity.parent: ConstraintLayout get() = (this as ViewOwner).parent

val Activity.tv_cancel: TextView get() = (this as ViewOwner).tv_cancel

val Activity.tv_confirm: TextView get() = (this as ViewOwner).tv_confirm

val Activity.tv_content: TextView get() = (this as ViewOwner).tv_content

val Activity.tv_title: TextView get() = (this as ViewOwner).tv_title

val Activity.tv_warning: TextView get() = (this as ViewOwner).tv_warning
