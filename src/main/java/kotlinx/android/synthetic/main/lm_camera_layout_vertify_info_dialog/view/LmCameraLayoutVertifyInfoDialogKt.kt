/*
 * Gives any View typed access to the inputs, button row and labels of the
 * lm_camera_layout_vertify_info_dialog layout; each property passes the receiver as the search
 * root, with its id and expected class, to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_vertify_info_dialog.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Inline with no backing field, so each read repeats the ViewFinder.find call at its call site
 * rather than storing the result.
 */
public inline val View.et_pwd: EditText
  get() = ViewFinder.find(this, R.id.et_pwd, EditText::class.java)

public inline val View.et_username: EditText
  get() = ViewFinder.find(this, R.id.et_username, EditText::class.java)

public inline val View.layout_dialog_btn: LinearLayout
  get() = ViewFinder.find(this, R.id.layout_dialog_btn, LinearLayout::class.java)

public inline val View.tv_dialog_description: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_description, TextView::class.java)

public inline val View.tv_dialog_left: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_left, TextView::class.java)

public inline val View.tv_dialog_right: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_right, TextView::class.java)

public inline val View.tv_dialog_title: TextView
  get() = ViewFinder.find(this, R.id.tv_dialog_title, TextView::class.java)
