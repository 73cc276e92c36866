/*
 * Gives Activity and Fragment typed access to this layout's two state images and its state
 * description text. Every public getter casts the receiver to ViewOwner, which throws
 * ClassCastException for a receiver that does not implement it. It then asks findViewByIdCached
 * for the id with the expected widget class.
 */
package kotlinx.android.synthetic.main.item_multi_state_image_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

val Activity.iv_bottom_state: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bottom_state, ImageView::class.java) }

/**
 * The private ViewOwner form skips the cast because its receiver already has the
 * findViewByIdCached member, and it passes itself as the owner argument.
 */
private val ViewOwner.iv_bottom_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_bottom_state, ImageView::class.java)

val Activity.iv_state: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_state, ImageView::class.java) }

private val ViewOwner.iv_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_state, ImageView::class.java)

val Activity.tv_state_desc: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_state_desc, TextView::class.java) }

private val ViewOwner.tv_state_desc: TextView
    get() = findViewByIdCached(this, R.id.tv_state_desc, TextView::class.java)

val Fragment.iv_bottom_state: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_bottom_state, ImageView::class.java) }

val Fragment.iv_state: ImageView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_state, ImageView::class.java) }

val Fragment.tv_state_desc: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_state_desc, TextView::class.java) }
