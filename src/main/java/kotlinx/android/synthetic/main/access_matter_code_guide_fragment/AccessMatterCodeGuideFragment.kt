/*
 * Maps seven resource ids to typed extension properties on Activity and Fragment, so code in
 * either can read a widget such as btn_yes as if it were a field. Every public getter casts its
 * receiver to ViewOwner, then calls findViewByIdCached on it, passing the same owner again as the
 * first argument along with the id and the widget class. The private ViewOwner properties make
 * that same call with the receiver itself and are visible only inside this file. Each getter
 * stands alone and holds no state here, so the order of reads does not matter.
 */
package kotlinx.android.synthetic.main.access_matter_code_guide_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * These are private and keyed on ViewOwner, so the names do not leak to other files, and they do
 * not clash with the Activity and Fragment versions below because the receivers are different
 * types.
 */
private val ViewOwner.btn_no: Button
    get() = this.findViewByIdCached(this, R.id.btn_no, Button::class.java)

private val ViewOwner.btn_yes: Button
    get() = this.findViewByIdCached(this, R.id.btn_yes, Button::class.java)

private val ViewOwner.cb_remind: androidx.appcompat.widget.AppCompatCheckBox
    get() = this.findViewByIdCached(this, R.id.cb_remind, androidx.appcompat.widget.AppCompatCheckBox::class.java)

private val ViewOwner.guideline: androidx.constraintlayout.widget.Guideline
    get() = this.findViewByIdCached(this, R.id.guideline, androidx.constraintlayout.widget.Guideline::class.java)

private val ViewOwner.iv_nav: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private val ViewOwner.tv_hint: TextView
    get() = this.findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

private val ViewOwner.tv_title: TextView
    get() = this.findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.btn_no: Button
    get() {
        // The as cast throws ClassCastException when the activity does not implement ViewOwner, so
        // a read from such an activity fails here instead of returning null.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_no, Button::class.java)
    }

val Activity.btn_yes: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_yes, Button::class.java)
    }

/**
 * The check box type is written fully qualified rather than imported; it is the AppCompat class,
 * and it has to agree with the widget declared at cb_remind.
 */
val Activity.cb_remind: androidx.appcompat.widget.AppCompatCheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cb_remind, androidx.appcompat.widget.AppCompatCheckBox::class.java)
    }

/**
 * Guideline is a ConstraintLayout positioning helper rather than a visible control, but it is
 * fetched by id exactly like the others.
 */
val Activity.guideline: androidx.constraintlayout.widget.Guideline
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.guideline, androidx.constraintlayout.widget.Guideline::class.java)
    }

val Activity.iv_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }

val Activity.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }

val Activity.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }

val Fragment.btn_no: Button
    get() {
        // This is the same cast as in the Activity getters: the Fragment subclass itself must
        // implement ViewOwner, or every read throws ClassCastException.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_no, Button::class.java)
    }

val Fragment.btn_yes: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_yes, Button::class.java)
    }

val Fragment.cb_remind: androidx.appcompat.widget.AppCompatCheckBox
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.cb_remind, androidx.appcompat.widget.AppCompatCheckBox::class.java)
    }

val Fragment.guideline: androidx.constraintlayout.widget.Guideline
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.guideline, androidx.constraintlayout.widget.Guideline::class.java)
    }

val Fragment.iv_nav: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_nav, ImageView::class.java)
    }

val Fragment.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }

val Fragment.tv_title: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
    }
