/*
 * Lets an Activity or a Fragment reach the hint layout's five child views by id. Each public
 * getter casts its receiver to ViewOwner. It then asks that owner's findViewByIdCached for the id
 * from the access module's R, with the matching class token. The host class must therefore
 * implement ViewOwner, or the cast throws ClassCastException on first read. The private ViewOwner
 * getters make the same call with the owner itself as receiver.
 */
package kotlinx.android.synthetic.main.access_matter_add_controller_hint_fragment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_no: Button
    get() = findViewByIdCached(this, R.id.btn_no, Button::class.java)

private val ViewOwner.btn_yes: Button
    get() = findViewByIdCached(this, R.id.btn_yes, Button::class.java)

private val ViewOwner.iv_hint: ImageView
    get() = findViewByIdCached(this, R.id.iv_hint, ImageView::class.java)

private val ViewOwner.layout_title: View
    get() = findViewByIdCached(this, R.id.layout_title, View::class.java)

private val ViewOwner.tv_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_hint, TextView::class.java)

/**
 * The same instance is passed as both receiver and first argument. An Activity that does not
 * implement ViewOwner fails at the cast, before any lookup runs.
 */
val Activity.btn_no: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_no, Button::class.java)
    }

val Activity.btn_yes: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_yes, Button::class.java)
    }

val Activity.iv_hint: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_hint, ImageView::class.java)
    }

val Activity.layout_title: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_title, View::class.java)
    }

val Activity.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones line for line. A new id therefore needs a getter
 * in each block, plus a private ViewOwner one, to keep the three sets alike.
 */
val Fragment.btn_no: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_no, Button::class.java)
    }

val Fragment.btn_yes: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_yes, Button::class.java)
    }

val Fragment.iv_hint: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_hint, ImageView::class.java)
    }

val Fragment.layout_title: View
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.layout_title, View::class.java)
    }

val Fragment.tv_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_hint, TextView::class.java)
    }
