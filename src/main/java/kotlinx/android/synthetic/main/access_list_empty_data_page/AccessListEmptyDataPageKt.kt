/*
 * Gives Activity and Fragment typed access to the empty-data page's button, image and text. Every
 * public getter casts the receiver to ViewOwner and calls its findViewByIdCached with the id and
 * class. The private ViewOwner versions make the same call with the ViewOwner as receiver
 * directly. Nothing is stored in this file, so every property read goes back to the owner.
 */
@file:JvmName("AccessListEmptyDataPageKt")

package kotlinx.android.synthetic.main.access_list_empty_data_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.btn_next: Button
    get() {
        return findViewByIdCached(this, R.id.btn_next, Button::class.java)
    }

private val ViewOwner.empty_image: ImageView
    get() {
        return findViewByIdCached(this, R.id.empty_image, ImageView::class.java)
    }

private val ViewOwner.empty_text: TextView
    get() {
        return findViewByIdCached(this, R.id.empty_text, TextView::class.java)
    }

val Activity.btn_next: Button
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }

val Activity.empty_image: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_image, ImageView::class.java)
    }

val Activity.empty_text: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_text, TextView::class.java)
    }

val Fragment.btn_next: Button
    get() {
        // A Fragment that does not implement ViewOwner fails here with ClassCastException on first
        // access.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.btn_next, Button::class.java)
    }

val Fragment.empty_image: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_image, ImageView::class.java)
    }

val Fragment.empty_text: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.empty_text, TextView::class.java)
    }
