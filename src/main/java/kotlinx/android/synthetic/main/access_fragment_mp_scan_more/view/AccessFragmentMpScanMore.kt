/*
 * Lets code holding any View of the scan-more layout, such as its inflated root, reach the five
 * child views by calling ViewFinder.find with that View as the search root.
 */
package kotlinx.android.synthetic.main.access_fragment_mp_scan_more.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.SpinView
import com.drabevan.moudle.access.R

// Views are looked up through kace's cached lookup helper.
public val View.iv_nav_scan: ImageView
    inline get() = ViewFinder.find(this, R.id.iv_nav_scan, ImageView::class.java)

public val View.iv_tip: SpinView
    /**
     * The search starts from the receiver rather than from an activity or fragment, so the result
     * depends on which View these properties are called on.
     */
    inline get() = ViewFinder.find(this, R.id.iv_tip, SpinView::class.java)

public val View.layout_title: View
    inline get() = ViewFinder.find(this, R.id.layout_title, View::class.java)

public val View.list_scanner: RecyclerView
    inline get() = ViewFinder.find(this, R.id.list_scanner, RecyclerView::class.java)

public val View.tv_tip: TextView
    inline get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
