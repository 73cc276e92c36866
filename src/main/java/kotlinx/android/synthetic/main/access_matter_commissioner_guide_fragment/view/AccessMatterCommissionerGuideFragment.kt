package kotlinx.android.synthetic.main.access_matter_commissioner_guide_fragment.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * These getters have no backing field. Every read calls ViewFinder.find with the receiver view, the layout
 * id and the declared widget class, and nothing is kept in the property.
 */
public val View.btn_next: Button
    	get() = ViewFinder.find(this, R.id.btn_next, Button::class.java)
	public val View.iv_tips: ImageView
    	get() = ViewFinder.find(this, R.id.iv_tips, ImageView::class.java)
	public val View.layout_back: FrameLayout
    	get() = ViewFinder.find(this, R.id.layout_back, FrameLayout::class.java)
	public val View.public_nav: ImageView
    	get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)
	public val View.public_tv_title: TextView
    	get() = ViewFinder.find(this, R.id.public_tv_title, TextView::class.java)
	public val View.scroll_view: ScrollView
    	get() = ViewFinder.find(this, R.id.scroll_view, ScrollView::class.java)
	public val View.tv_hint: TextView
    	get() = ViewFinder.find(this, R.id.tv_hint, TextView::class.java)
	public val View.tv_title: TextView
    	get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
