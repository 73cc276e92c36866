/*
 * Extension properties that let any View reach the widgets of the QR scanning guide layout by name
 * instead of a hand-written lookup. None of them has a backing field, so every read calls
 * ViewFinder.find again. Each call passes the view, the id from the aliased R.id class and the
 * expected widget class, and the result is typed as that class.
 */
package kotlinx.android.synthetic.main.access_fragment_scan_qr_guide.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R.id as ViewIds

public val View.iv_nav: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_nav , android.widget.ImageView::class.java)

/**
 * tv_guide1 to tv_guide8 are separate ids with no indexed access, so code that fills the guide
 * steps must name each property in turn.
 */
public val View.tv_guide1: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide1 , android.widget.TextView::class.java)

public val View.tv_guide2: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide2 , android.widget.TextView::class.java)

public val View.tv_guide3: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide3 , android.widget.TextView::class.java)

public val View.tv_guide4: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide4 , android.widget.TextView::class.java)

public val View.tv_guide5: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide5 , android.widget.TextView::class.java)

public val View.tv_guide6: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide6 , android.widget.TextView::class.java)

public val View.tv_guide7: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide7 , android.widget.TextView::class.java)

public val View.tv_guide8: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide8 , android.widget.TextView::class.java)

public val View.tv_title: TextView
    get() = ViewFinder.find(this, ViewIds.tv_title , android.widget.TextView::class.java)
