/*
 * Gives Activity and Fragment receivers typed access to four widgets of one item layout. Each
 * widget is resolved through ViewOwner.findViewByIdCached with the receiver, an R.id value and the
 * class matching the declared type. The public getters first cast the receiver to ViewOwner, so
 * they work only on an Activity or Fragment that implements that interface; any other instance
 * throws ClassCastException on access. The private ViewOwner-receiver versions make the same call
 * without a cast.
 */
package kotlinx.android.synthetic.main.dialog_condition_choose_item

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.container: LinearLayout
  get() = findViewByIdCached(this, R.id.container, android.widget.LinearLayout::class.java)

private val ViewOwner.state_flag: View
  get() = findViewByIdCached(this, R.id.state_flag, android.view.View::class.java)

private val ViewOwner.item_title: TextView
  get() = findViewByIdCached(this, R.id.item_title, android.widget.TextView::class.java)

private val ViewOwner.tv_second_content: TextView
  get() = findViewByIdCached(this, R.id.tv_second_content, android.widget.TextView::class.java)

/**
 * The receiver is passed twice: once as the ViewOwner that performs the lookup, and once as its
 * first argument.
 */
public val Activity.container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, android.widget.LinearLayout::class.java)

public val Activity.state_flag: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.state_flag, android.view.View::class.java)

public val Activity.item_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_title, android.widget.TextView::class.java)

public val Activity.tv_second_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_second_content, android.widget.TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones with identical id and class pairs, so a layout
 * change must update both sets.
 */
public val Fragment.container: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, android.widget.LinearLayout::class.java)

public val Fragment.state_flag: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.state_flag, android.view.View::class.java)

public val Fragment.item_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_title, android.widget.TextView::class.java)

public val Fragment.tv_second_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_second_content, android.widget.TextView::class.java)
