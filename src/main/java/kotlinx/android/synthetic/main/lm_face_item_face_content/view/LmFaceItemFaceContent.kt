/*
 * Adds typed getters to any View for six child views of an item layout. Each getter calls
 * ViewFinder.find with the receiver, an R.id constant and the expected widget class.
 */
package kotlinx.android.synthetic.main.lm_face_item_face_content.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.facemanager.R

/**
 * These getters have no backing field, so every read runs the lookup again; keep the result in a
 * local when using it several times.
 */
public val View.checkbox: CheckBox get() = ViewFinder.find(this, R.id.checkbox, CheckBox::class.java)

public val View.fl_icon: FrameLayout get() = ViewFinder.find(this, R.id.fl_icon, FrameLayout::class.java)

public val View.iv_icon: ImageView get() = ViewFinder.find(this, R.id.iv_icon, ImageView::class.java)

public val View.iv_status: ImageView get() = ViewFinder.find(this, R.id.iv_status, ImageView::class.java)

public val View.tv_count: TextView get() = ViewFinder.find(this, R.id.tv_count, TextView::class.java)

public val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
