package kotlinx.android.synthetic.main.widget_common_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Each read calls ViewFinder.find again, and nothing is kept between reads.
 */
public val View.iv_left_main: ImageView
    get() = ViewFinder.find(this, R.id.iv_left_main, ImageView::class.java)

public val View.iv_right_arrow: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_arrow, ImageView::class.java)

public val View.iv_right_two: ImageView
    get() = ViewFinder.find(this, R.id.iv_right_two, ImageView::class.java)

/**
 * Only this one passes Barrier::class.java to ViewFinder.find, so it must stay in step with the view type
 * declared for this id.
 */
public val View.left_barrier_of_right_area: Barrier
    get() = ViewFinder.find(this, R.id.left_barrier_of_right_area, Barrier::class.java)

public val View.tv_lef_sub_info: TextView
    get() = ViewFinder.find(this, R.id.tv_lef_sub_info, TextView::class.java)

public val View.tv_left_main_info: TextView
    get() = ViewFinder.find(this, R.id.tv_left_main_info, TextView::class.java)

public val View.tv_right_info: TextView
    get() = ViewFinder.find(this, R.id.tv_right_info, TextView::class.java)

public val View.tv_status: TextView
    get() = ViewFinder.find(this, R.id.tv_status, TextView::class.java)
