/*
 * Lets an Activity or an androidx Fragment reach the unit-switch dialog's title and list by
 * property name. Each public getter casts its receiver to ViewOwner, then calls findViewByIdCached
 * with that owner, an R.id constant and the widget class.
 */
@file:JvmName("DialogUnitSwitchKt")

package kotlinx.android.synthetic.main.dialog_unit_switch

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.dialog_title
  get() = findViewByIdCached(this, R.id.dialog_title, TextView::class.java)


private val ViewOwner.recyclerView
  get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)


/**
 * The cast throws ClassCastException unless the Activity implements ViewOwner.
 */
public val Activity.dialog_title
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_title, TextView::class.java) }


public val Activity.recyclerView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recyclerView, RecyclerView::class.java) }


public val androidx.fragment.app.Fragment.dialog_title
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.dialog_title, TextView::class.java) }


public val androidx.fragment.app.Fragment.recyclerView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.recyclerView, RecyclerView::class.java) }
