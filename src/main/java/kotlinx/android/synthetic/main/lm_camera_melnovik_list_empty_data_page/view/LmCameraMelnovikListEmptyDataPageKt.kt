package kotlinx.android.synthetic.main.lm_camera_melnovik_list_empty_data_page.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each read goes through ViewFinder.find with this View and the camera module's id; nothing is stored in a
 * field.
 */
public val View.btn_click:Button
	get()=ViewFinder.find(this, R.id.btn_click,Button::class.java)



public val View.iv_empty_data:ImageView
	get()=ViewFinder.find(this, R.id.iv_empty_data,ImageView::class.java)



public val View.tv_tips:TextView
	get()=ViewFinder.find(this, R.id.tv_tips,TextView::class.java)
