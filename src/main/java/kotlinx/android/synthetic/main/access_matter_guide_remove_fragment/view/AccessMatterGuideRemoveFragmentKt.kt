/*
 * Exposes the guide-removal screen's child views as typed extension properties on any View. Each
 * getter passes the receiver, a view id and the expected class to ViewFinder.find and returns the
 * result.
 */
package kotlinx.android.synthetic.main.access_matter_guide_remove_fragment.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * The getter runs on every read, so keep the result in a local when it is used repeatedly.
 */
public val View.btn_share: Button
	get() = ViewFinder.find(this, R.id.btn_share, Button::class.java)
public val View.iv_guide: ImageView
	get() = ViewFinder.find(this, R.id.iv_guide, ImageView::class.java)
public val View.iv_nav: ImageView
	get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)
public val View.tv_content1: TextView
	get() = ViewFinder.find(this, R.id.tv_content1, TextView::class.java)
public val View.tv_content2: TextView
	get() = ViewFinder.find(this, R.id.tv_content2, TextView::class.java)
public val View.tv_title: TextView
	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
