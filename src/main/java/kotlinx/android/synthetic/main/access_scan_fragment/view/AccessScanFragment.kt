/*
 * Lets any View reach its container and scanArea by id. On every read, each getter calls
 * ViewFinder.find with the receiver as root, the R.id constant and the expected class.
 */
package kotlinx.android.synthetic.main.access_scan_fragment.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.ViewfinderView

val View.container: FrameLayout
    get()
    {
        return ViewFinder.find(this, R.id.container, FrameLayout::class.java);
    }

val View.scanArea: ViewfinderView
    get()
    {
        return ViewFinder.find(this, R.id.scanArea, ViewfinderView::class.java);
    }
