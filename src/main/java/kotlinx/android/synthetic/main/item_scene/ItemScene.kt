/*
 * Maps five ids to typed properties on Activity and Fragment. Each property casts the receiver to
 * ViewOwner, then calls findViewByIdCached with the receiver, the id and the class that the
 * property returns. A private ViewOwner set makes the same calls without a cast and is visible
 * only inside this file. When editing a line, keep the id, the class argument and the property
 * type in step.
 */
package kotlinx.android.synthetic.main.item_scene

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner

/**
 * A ViewOwner receiver needs no cast, because findViewByIdCached is called on this directly.
 */
private val ViewOwner.iv_icon: ImageView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, ImageView::class.java)

private val ViewOwner.line: View
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.line, View::class.java)

private val ViewOwner.parent: RelativeLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.parent, RelativeLayout::class.java)

private val ViewOwner.tv_name: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_name, TextView::class.java)

private val ViewOwner.tv_related: CheckBox
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_related, CheckBox::class.java)

/**
 * The as-cast throws ClassCastException when the activity does not implement ViewOwner, and the
 * activity is also passed as the first argument.
 */
val Activity.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, ImageView::class.java)

val Activity.line: View
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.line, View::class.java)

val Activity.parent: RelativeLayout
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.parent, RelativeLayout::class.java)

val Activity.tv_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_name, TextView::class.java)

val Activity.tv_related: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_related, CheckBox::class.java)

/**
 * The same precondition holds for fragments: the cast fails unless the Fragment implements
 * ViewOwner.
 */
val Fragment.iv_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.iv_icon, ImageView::class.java)

val Fragment.line: View
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.line, View::class.java)

val Fragment.parent: RelativeLayout
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.parent, RelativeLayout::class.java)

val Fragment.tv_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_name, TextView::class.java)

val Fragment.tv_related: CheckBox
    get() = (this as ViewOwner).findViewByIdCached(this, com.evririo.melnovik.R.id.tv_related, CheckBox::class.java)
