package kotlinx.android.synthetic.main.access_matter_code_hint_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each read calls ViewFinder.find again, since the getter has no backing field and nothing is stored on the
 * view.
 */
public val View.iv_hint: ImageView
    	get() = ViewFinder.find(this, R.id.iv_hint, ImageView::class.java)
	public val View.tv_center: TextView
    	get() = ViewFinder.find(this, R.id.tv_center, TextView::class.java)
	public val View.tv_content: TextView
    	get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)
