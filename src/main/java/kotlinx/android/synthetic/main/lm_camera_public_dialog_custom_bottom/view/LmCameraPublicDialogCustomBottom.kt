/*
 * Exposes the views of a dialog layout as extension properties on any View, so code holding the
 * inflated root can write root.tv_content instead of looking it up by hand. Each getter passes the
 * receiver, a resource id and the expected class to ViewFinder.find, and runs again on every read.
 */
package kotlinx.android.synthetic.main.lm_camera_public_dialog_custom_bottom.view

import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.layout_dialog_btn: LinearLayout
  get() = ViewFinder.find(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.tv_dialog_left: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_left, TextView::class.java)

public val View.tv_dialog_ok: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_ok, TextView::class.java)

public val View.tv_dialog_right: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_right, TextView::class.java)

/**
 * Typed as EditText here, while the quick reply dialog package types the same id as TextView; the
 * imported package decides which type a caller gets.
 */
public val View.tv_title: EditText
  get() = ViewFinder.find(this, R.id.tv_title, EditText::class.java)

public val View.view_stub_checkbox: ViewStub
  get() = ViewFinder.find(this, R.id.view_stub_checkbox, ViewStub::class.java)
