/*
 * Gives Activity and Fragment receivers typed access to the container FrameLayout and the scanArea
 * ViewfinderView. Each public getter casts its receiver to ViewOwner, then calls
 * findViewByIdCached with the R.id constant and the expected class. The owner is passed twice:
 * once as the receiver and once as the first argument.
 */
package kotlinx.android.synthetic.main.access_scan_fragment

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.ViewfinderView

private val ViewOwner.container: FrameLayout
    get()
    {
        return findViewByIdCached(this, R.id.container, FrameLayout::class.java);
    }

val Activity.container: FrameLayout
    get()
    {
        // The cast throws ClassCastException if this Activity does not implement ViewOwner, and
        // the Fragment getters have the same precondition.
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java);
    }

val Fragment.container: FrameLayout
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.container, FrameLayout::class.java);
    }

private val ViewOwner.scanArea: ViewfinderView
    get()
    {
        return findViewByIdCached(this, R.id.scanArea, ViewfinderView::class.java);
    }

val Activity.scanArea: ViewfinderView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.scanArea, ViewfinderView::class.java);
    }

val Fragment.scanArea: ViewfinderView
    get()
    {
        val owner = this as ViewOwner;
        return owner.findViewByIdCached(owner, R.id.scanArea, ViewfinderView::class.java);
    }
