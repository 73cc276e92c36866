/*
 * Lets any View reach views of the associate card item layout by id. On every read, each getter
 * calls ViewFinder.find with the receiver, a camera module R.id and the expected class, and no
 * field holds the result. Here tv_title is typed TextView.
 */
package kotlinx.android.synthetic.main.lm_camera_associate_card_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

public val View.container:ConstraintLayout
	get()=ViewFinder.find(this, R.id.container,ConstraintLayout::class.java)



public val View.iv_main:ImageView
	get()=ViewFinder.find(this, R.id.iv_main,ImageView::class.java)



public val View.iv_select:ImageView
	get()=ViewFinder.find(this, R.id.iv_select,ImageView::class.java)



public val View.sv_loading_right:SpinView
	get()=ViewFinder.find(this, R.id.sv_loading_right,SpinView::class.java)



public val View.tv_subtitle:TextView
	get()=ViewFinder.find(this, R.id.tv_subtitle,TextView::class.java)



public val View.tv_title:TextView
	get()=ViewFinder.find(this, R.id.tv_title,TextView::class.java)
