/*
 * Gives Activity and Fragment receivers typed accessors for the ids iv_icon, tv_cancel, tv_confirm
 * and tv_content, each delegating to findViewByIdCached with the owner, the id and the expected
 * class. The public getters cast the receiver to ViewOwner first, so reading them on an Activity
 * or Fragment that does not implement ViewOwner throws ClassCastException. The private ViewOwner
 * forms call the same method without a cast and are visible only inside this file.
 */
package kotlinx.android.synthetic.main.lm_face_confirm_dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

private val ViewOwner.iv_icon: ImageView
	get() = this.findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

private val ViewOwner.tv_cancel: TextView
	get() = this.findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_confirm: TextView
	get() = this.findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_content: TextView
	get() = this.findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/**
 * The Activity serves both as the cast receiver of the lookup and as its first argument.
 */
public inline val Activity.iv_icon: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public inline val Activity.tv_cancel: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public inline val Activity.tv_confirm: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public inline val Activity.tv_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

public inline val Fragment.iv_icon: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_icon, ImageView::class.java)

public inline val Fragment.tv_cancel: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

public inline val Fragment.tv_confirm: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

public inline val Fragment.tv_content: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)
