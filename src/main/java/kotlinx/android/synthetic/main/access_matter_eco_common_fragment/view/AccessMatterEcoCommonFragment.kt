package kotlinx.android.synthetic.main.access_matter_eco_common_fragment.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.drabevan.moudle.access.R

/**
 * Each read calls d_2.a anew, because the property holds no value of its own.
 */
public val View.iv_nav: ImageView
    	get() = d_2.a(this, R.id.iv_nav, ImageView::class.java)
	public val View.list: RecyclerView
    	get() = d_2.a(this, R.id.list, RecyclerView::class.java)
