package kotlinx.android.synthetic.main.fragment_bind_tv_parent.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These use the same ids as the Activity and Fragment getters in the parent package. Here they are
 * resolved from a View receiver through ViewFinder.find, with no cast.
 */
public val View.btn_left: TextView
    get() = ViewFinder.find(this, R.id.btn_left, TextView::class.java)

public val View.btn_right: TextView
    get() = ViewFinder.find(this, R.id.btn_right, TextView::class.java)

public val View.iv_state: ImageView
    get() = ViewFinder.find(this, R.id.iv_state, ImageView::class.java)

public val View.list_step: RecyclerView
    get() = ViewFinder.find(this, R.id.list_step, RecyclerView::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
