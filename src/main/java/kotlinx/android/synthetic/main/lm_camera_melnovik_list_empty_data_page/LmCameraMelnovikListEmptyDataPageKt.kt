/*
 * Exposes views of the empty data page as properties of an Activity or an androidx Fragment. Each
 * getter casts the receiver to ViewOwner and asks findViewByIdCached for the view with the given
 * camera module id and class, on every read. Private ViewOwner getters with the same ids serve
 * code inside this file.
 */
package kotlinx.android.synthetic.main.lm_camera_melnovik_list_empty_data_page

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.btn_click:Button
	get()=findViewByIdCached(this, R.id.btn_click, Button::class.java)



private val ViewOwner.iv_empty_data:ImageView
	get()=findViewByIdCached(this, R.id.iv_empty_data, ImageView::class.java)



private val ViewOwner.tv_tips:TextView
	get()=findViewByIdCached(this, R.id.tv_tips, TextView::class.java)



/**
 * If the Activity does not implement ViewOwner, the as cast throws ClassCastException. The same
 * holds for the Fragment getters below.
 */
public val Activity.btn_click:Button
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_click, Button::class.java)
	}



public val Activity.iv_empty_data:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
	}



public val Activity.tv_tips:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
	}



public val androidx.fragment.app.Fragment.btn_click:Button
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.btn_click, Button::class.java)
	}



public val androidx.fragment.app.Fragment.iv_empty_data:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_empty_data, ImageView::class.java)
	}



public val androidx.fragment.app.Fragment.tv_tips:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
	}
