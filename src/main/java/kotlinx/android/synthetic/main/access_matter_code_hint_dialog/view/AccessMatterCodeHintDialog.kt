package kotlinx.android.synthetic.main.access_matter_code_hint_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Each read calls d_2.a again, since the getter has no backing field and nothing is stored on the
 * view.
 */
public val View.iv_hint: ImageView
    	get() = d_2.a(this, R.id.iv_hint, ImageView::class.java)
	public val View.tv_center: TextView
    	get() = d_2.a(this, R.id.tv_center, TextView::class.java)
	public val View.tv_content: TextView
    	get() = d_2.a(this, R.id.tv_content, TextView::class.java)
