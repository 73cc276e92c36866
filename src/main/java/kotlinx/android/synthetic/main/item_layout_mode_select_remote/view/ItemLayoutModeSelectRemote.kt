/*
 * Provides View extension properties for the five views of this layout. Each getter is inlined
 * into a ViewFinder.find call that takes the receiver, the id and the expected class, and the
 * names are the same as those in the default layout's view package.
 */
package kotlinx.android.synthetic.main.item_layout_mode_select_remote.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The lookup starts from the receiver View itself, and no ViewOwner cast is involved.
 */
public val View.`iv_select`: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_select, ImageView::class.java)

public val View.`tv_title`: TextView
    inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.`iv_bg`: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_bg, ImageView::class.java)

public val View.`tv_desc`: TextView
    inline get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

public val View.`cl_remote_bg`: ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.cl_remote_bg, ConstraintLayout::class.java)
