/*
 * Gives Activity and Fragment receivers typed access to an ImageView and a RecyclerView of one
 * layout, with private ViewOwner counterparts. Every getter ends in findViewByIdCached on a
 * ViewOwner, passing the owner, an R.id value and the widget class.
 */
package kotlinx.android.synthetic.main.access_matter_eco_common_fragment

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

public val Activity.iv_nav: ImageView
    get() {
        // An Activity that does not implement ViewOwner makes this cast throw ClassCastException,
        // and then no lookup happens.
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_nav, ImageView::class.java)
    }
public val Fragment.iv_nav: ImageView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.iv_nav, ImageView::class.java)
    }
public val Activity.list: RecyclerView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.list, RecyclerView::class.java)
    }
public val Fragment.list: RecyclerView
    get() {
        val view: ViewOwner = this as ViewOwner
        return view.findViewByIdCached(view, R.id.list, RecyclerView::class.java)
    }
private val ViewOwner.iv_nav: ImageView
    get() {
        return findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)
    }
/**
 * The RecyclerView class passed here must match the declared type, as in the public list getters.
 */
private val ViewOwner.list: RecyclerView
    get() {
        return findViewByIdCached(this, R.id.list, RecyclerView::class.java)
    }
