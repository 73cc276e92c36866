package kotlinx.android.synthetic.main.access_matter_eco_common_fragment.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

/**
 * Each read calls ViewFinder.find anew, because the property holds no value of its own.
 */
public val View.iv_nav: ImageView
    	get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)
	public val View.list: RecyclerView
    	get() = ViewFinder.find(this, R.id.list, RecyclerView::class.java)
