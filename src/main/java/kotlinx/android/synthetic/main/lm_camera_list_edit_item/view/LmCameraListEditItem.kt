package kotlinx.android.synthetic.main.lm_camera_list_edit_item.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Unlike the Activity and Fragment forms, these need no cast. Any View works as the receiver and
 * is passed to ViewFinder.find with the id and class.
 */
public val View.dragView: ImageView
    get() = ViewFinder.find(this, R.id.dragView, ImageView::class.java)

public val View.gl_preset_item: Guideline
    get() = ViewFinder.find(this, R.id.gl_preset_item, Guideline::class.java)

public val View.iv_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public val View.ll_root: FrameLayout
    get() = ViewFinder.find(this, R.id.ll_root, FrameLayout::class.java)

public val View.tv_sub_title: TextView
    get() = ViewFinder.find(this, R.id.tv_sub_title, TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
