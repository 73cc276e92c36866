/*
 * Gives any View the unit-switch dialog's title and list as properties. Each read calls
 * ViewFinder.find with the receiver, an R.id constant and the widget class.
 */
@file:JvmName("DialogUnitSwitchKt")

package kotlinx.android.synthetic.main.dialog_unit_switch.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.dialog_title
  get() = ViewFinder.find(this, R.id.dialog_title, TextView::class.java)


public val View.recyclerView
  get() = ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)
