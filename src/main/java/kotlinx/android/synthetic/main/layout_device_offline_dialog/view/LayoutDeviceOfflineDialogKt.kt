/*
 * Exposes the offline dialog layout's five text views as extension properties on any View. Each
 * getter passes its receiver, its R.id constant and TextView class to ViewFinder.find, and nothing
 * is stored, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.layout_device_offline_dialog.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The search starts from the receiver view, and the result is declared as a non-null TextView.
 */
public inline val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public inline val View.tv_device_diagnostic: TextView
  get() = ViewFinder.find(this, R.id.tv_device_diagnostic, TextView::class.java)

public inline val View.tv_dialog_ok: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_ok, TextView::class.java)

public inline val View.tv_reason: TextView
  get() = ViewFinder.find(this, R.id.tv_reason, TextView::class.java)

public inline val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
