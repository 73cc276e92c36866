/*
 * Gives activities and fragments direct access to the scan-more layout's views by id. Each public
 * getter casts its receiver to kace's ViewOwner and calls findViewByIdCached on it, passing the
 * owner, an R.id value and the expected widget class. The same five names exist for Activity and
 * for Fragment, so code reads the same in either host, and a set of private ViewOwner properties
 * makes the same calls. Nothing is stored in this file; whatever is kept between lookups belongs
 * to the owner.
 */
package kotlinx.android.synthetic.main.access_fragment_mp_scan_more

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.moudle.access.R

/**
 * Each private lookup passes the owner both as the receiver and as the first argument of
 * findViewByIdCached.
 */
private val ViewOwner.iv_nav_scan: ImageView
    get() = findViewByIdCached(this, R.id.iv_nav_scan, ImageView::class.java)

private val ViewOwner.iv_tip: SpinView
    get() = findViewByIdCached(this, R.id.iv_tip, SpinView::class.java)

private val ViewOwner.layout_title: View
    get() = findViewByIdCached(this, R.id.layout_title, View::class.java)

private val ViewOwner.list_scanner: RecyclerView
    get() = findViewByIdCached(this, R.id.list_scanner, RecyclerView::class.java)

private val ViewOwner.tv_tip: TextView
    get() = findViewByIdCached(this, R.id.tv_tip, TextView::class.java)

// The activity or fragment is expected to implement kace's view cache owner.
public val Activity.iv_nav_scan: ImageView
    /**
     * The cast runs on every read, so a receiver that does not implement ViewOwner compiles but
     * throws ClassCastException here at run time.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_nav_scan, ImageView::class.java) }

public val Activity.iv_tip: SpinView
    /**
     * The class passed is SpinView from commonui, so callers get that type without a cast of their
     * own; if the layout changes this widget's type, the class here must change with it.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_tip, SpinView::class.java) }

public val Activity.layout_title: View
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_title, View::class.java) }

public val Activity.list_scanner: RecyclerView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.list_scanner, RecyclerView::class.java) }

public val Activity.tv_tip: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }

public val Fragment.iv_nav_scan: ImageView
    /**
     * Fragment getters repeat the Activity ones with the same ids, so the fragment itself must
     * implement ViewOwner for any of them to work.
     */
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_nav_scan, ImageView::class.java) }

public val Fragment.iv_tip: SpinView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_tip, SpinView::class.java) }

public val Fragment.layout_title: View
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.layout_title, View::class.java) }

public val Fragment.list_scanner: RecyclerView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.list_scanner, RecyclerView::class.java) }

public val Fragment.tv_tip: TextView
    inline get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_tip, TextView::class.java) }
