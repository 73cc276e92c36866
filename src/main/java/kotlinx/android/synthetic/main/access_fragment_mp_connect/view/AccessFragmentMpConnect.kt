/*
 * Exposes the views of one layout as extension properties on any View, each getter calling
 * ViewFinder.find with the receiver as the search root, an R.id value and the widget class the
 * property returns.
 */
package kotlinx.android.synthetic.main.access_fragment_mp_connect.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

// Views are looked up through kace's cached lookup helper.
public val View.iv_loading: ImageView
    /**
     * Being inline, each getter is copied into its call site and runs a new ViewFinder.find call
     * on every read, since an extension property has no field to keep the result in.
     */
    inline get() = ViewFinder.find(this, R.id.iv_loading, ImageView::class.java)

public val View.iv_nav: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_nav, ImageView::class.java)

public val View.tv_loading: TextView
    inline get() = ViewFinder.find(this, R.id.tv_loading, TextView::class.java)

public val View.tv_loading_tip: TextView
    inline get() = ViewFinder.find(this, R.id.tv_loading_tip, TextView::class.java)

public val View.tv_title: TextView
    inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
