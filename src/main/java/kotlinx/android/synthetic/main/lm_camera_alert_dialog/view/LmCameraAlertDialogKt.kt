/*
 * Extension properties that resolve views of the alert dialog layout from any View by id. On every
 * read, each getter calls ViewFinder.find with the receiver, a camera module R.id and the expected
 * class. No field keeps the result, so each access repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_alert_dialog.view

import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

public val View.fl_bottom:FrameLayout
	get()=ViewFinder.find(this, R.id.fl_bottom,FrameLayout::class.java)



public val View.layout_dialog_btn:LinearLayout
	get()=ViewFinder.find(this, R.id.layout_dialog_btn,LinearLayout::class.java)



public val View.ll_container:LinearLayout
	get()=ViewFinder.find(this, R.id.ll_container,LinearLayout::class.java)



public val View.tv_content:TextView
	get()=ViewFinder.find(this, R.id.tv_content,TextView::class.java)



public val View.tv_dialog_left:TextView
	get()=ViewFinder.find(this, R.id.tv_dialog_left,TextView::class.java)



public val View.tv_dialog_ok:TextView
	get()=ViewFinder.find(this, R.id.tv_dialog_ok,TextView::class.java)



public val View.tv_dialog_right:TextView
	get()=ViewFinder.find(this, R.id.tv_dialog_right,TextView::class.java)



/**
 * The class passed here is EditText, so callers get an EditText even though the name starts with
 * tv_.
 */
public val View.tv_title:EditText
	get()=ViewFinder.find(this, R.id.tv_title,EditText::class.java)



public val View.view_stub_checkbox:ViewStub
	get()=ViewFinder.find(this, R.id.view_stub_checkbox,ViewStub::class.java)
