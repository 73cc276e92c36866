/*
 * Provides the state icon iv_state and the two text fields tv_state and tv_state_desc as nullable
 * properties on Activity and Fragment. Each getter casts its receiver to ViewOwner and delegates
 * to that owner's findViewByIdCached. It passes the owner, the id from R and the expected widget
 * class.
 */
@file:JvmName("ItemGasStateImageLayoutKt")

package kotlinx.android.synthetic.main.item_gas_state_image_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_state: ImageView?
    get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

private val ViewOwner.tv_state: TextView?
    get() = findViewByIdCached(this, R.id.tv_state, TextView::class.java)

private val ViewOwner.tv_state_desc: TextView?
    get() = findViewByIdCached(this, R.id.tv_state_desc, TextView::class.java)

val Activity.iv_state: ImageView?
    get() {
        // Only an Activity that implements ViewOwner can use these properties, and any other
        // throws ClassCastException at this cast.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_state, ImageView::class.java)
    }

val Activity.tv_state: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_state, TextView::class.java)
    }

val Activity.tv_state_desc: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_state_desc, TextView::class.java)
    }

val Fragment.iv_state: ImageView?
    get() {
        // Fragments follow the same rule, and callers must check each nullable result before use.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.iv_state, ImageView::class.java)
    }

val Fragment.tv_state: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_state, TextView::class.java)
    }

val Fragment.tv_state_desc: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_state_desc, TextView::class.java)
    }
