/*
 * Exposes views of the associate card item layout as properties on an Activity or an androidx
 * Fragment. Each getter casts the receiver to ViewOwner, then asks findViewByIdCached for the view
 * with a given camera module id and class. Private ViewOwner variants repeat the same lookups for
 * use inside this file. Every getter runs the lookup again on each read, and anything kept between
 * reads lives behind ViewOwner, not in these properties.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/**
 * This property is private, so only this file can reach it. It calls findViewByIdCached on the
 * receiver, passing the receiver itself as the owner argument.
 */
private val ViewOwner.container:ConstraintLayout
	get()=findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)



private val ViewOwner.iv_main:ImageView
	get()=findViewByIdCached(this, R.id.iv_main, ImageView::class.java)



private val ViewOwner.iv_select:ImageView
	get()=findViewByIdCached(this, R.id.iv_select, ImageView::class.java)



private val ViewOwner.sv_loading_right:SpinView
	get()=findViewByIdCached(this, R.id.sv_loading_right, SpinView::class.java)



private val ViewOwner.tv_subtitle:TextView
	get()=findViewByIdCached(this, R.id.tv_subtitle, TextView::class.java)



private val ViewOwner.tv_title:TextView
	get()=findViewByIdCached(this, R.id.tv_title, TextView::class.java)



/**
 * The as cast throws ClassCastException if this Activity does not implement ViewOwner, so only
 * Activities that implement it can read these properties.
 */
public val Activity.container:ConstraintLayout
	get(){
		val owner = this as ViewOwner
		// The owner is passed both as the receiver and as the first argument, the same way the
		// private ViewOwner getters above call it.
		return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
	}



public val Activity.iv_main:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_main, ImageView::class.java)
	}



public val Activity.iv_select:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_select, ImageView::class.java)
	}



public val Activity.sv_loading_right:SpinView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.sv_loading_right, SpinView::class.java)
	}



public val Activity.tv_subtitle:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_subtitle, TextView::class.java)
	}



public val Activity.tv_title:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}



/**
 * The Activity rule holds here too: a Fragment that is not a ViewOwner makes the as cast throw
 * ClassCastException before any lookup happens.
 */
public val androidx.fragment.app.Fragment.container:ConstraintLayout
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
	}



public val androidx.fragment.app.Fragment.iv_main:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_main, ImageView::class.java)
	}



public val androidx.fragment.app.Fragment.iv_select:ImageView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.iv_select, ImageView::class.java)
	}



public val androidx.fragment.app.Fragment.sv_loading_right:SpinView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.sv_loading_right, SpinView::class.java)
	}



public val androidx.fragment.app.Fragment.tv_subtitle:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_subtitle, TextView::class.java)
	}



public val androidx.fragment.app.Fragment.tv_title:TextView
	get(){
		val owner = this as ViewOwner
		return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
	}
