/*
 * Gives Fragment and Activity receivers typed getters for the four TextView ids of the guide popup
 * layout: description, next_step, title and tv_page_info. Each public getter casts its receiver to
 * ViewOwner and calls findViewByIdCached with that receiver, the R.id constant and the TextView
 * class literal. The receiver must therefore implement ViewOwner, or the cast throws
 * ClassCastException when the property is read. The View-receiver getters for the same ids are in
 * the .view package and use ViewFinder.find instead.
 */
package kotlinx.android.synthetic.main.lm_camera_guide_popup

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.description: TextView
    get() = findViewByIdCached(this, R.id.description, android.widget.TextView::class.java)

/**
 * The Fragment and Activity getters for one id differ only in receiver type. Changing an id or a
 * view type means editing the private, Fragment and Activity getter together.
 */
val Fragment.description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.description, android.widget.TextView::class.java)

val Activity.description: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.description, android.widget.TextView::class.java)

private val ViewOwner.next_step: TextView
    get() = findViewByIdCached(this, R.id.next_step, android.widget.TextView::class.java)

val Fragment.next_step: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_step, android.widget.TextView::class.java)

val Activity.next_step: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_step, android.widget.TextView::class.java)

private val ViewOwner.title: TextView
    get() = findViewByIdCached(this, R.id.title, android.widget.TextView::class.java)

val Fragment.title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title, android.widget.TextView::class.java)

val Activity.title: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title, android.widget.TextView::class.java)

private val ViewOwner.tv_page_info: TextView
    get() = findViewByIdCached(this, R.id.tv_page_info, android.widget.TextView::class.java)

val Fragment.tv_page_info: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_page_info, android.widget.TextView::class.java)

val Activity.tv_page_info: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_page_info, android.widget.TextView::class.java)
