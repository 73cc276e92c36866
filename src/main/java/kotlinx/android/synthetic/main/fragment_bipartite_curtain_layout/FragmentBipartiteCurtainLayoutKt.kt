/*
 * Exposes the curtain layout's views, including a BipartiteCurtainView, a Guideline, a plain View
 * and a BitpartiteCurtainSeekbarView, as typed extension properties on Activity and Fragment. Each
 * getter casts its receiver to ViewOwner and asks findViewByIdCached for the id with the expected
 * class. A host that does not implement ViewOwner therefore throws ClassCastException on read.
 * Private ViewOwner getters repeat the same lookups for use inside this file.
 */
package kotlinx.android.synthetic.main.fragment_bipartite_curtain_layout

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView

private val ViewOwner.curtain_view: BipartiteCurtainView
    get() = findViewByIdCached(this, R.id.curtain_view, BipartiteCurtainView::class.java)

private val ViewOwner.guideline_cell: Guideline
    get() = findViewByIdCached(this, R.id.guideline_cell, Guideline::class.java)

/**
 * Typed only as View, so callers get no subtype methods and must cast themselves if they need one.
 */
private val ViewOwner.offline_cell_layout: View
    get() = findViewByIdCached(this, R.id.offline_cell_layout, View::class.java)

/**
 * BitpartiteCurtainSeekbarView is spelled as imported and is a different type from
 * BipartiteCurtainView, which curtain_view returns.
 */
private val ViewOwner.seekbar_cell_layout: BitpartiteCurtainSeekbarView
    get() = findViewByIdCached(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)

public val Activity.curtain_view: BipartiteCurtainView
    @JvmName(name = "getCurtain_view")
    get() = (this as ViewOwner).run {
    findViewByIdCached<BipartiteCurtainView>(this, R.id.curtain_view, BipartiteCurtainView::class.java)
}

public val Activity.guideline_cell: Guideline
    @JvmName(name = "getGuideline_cell")
    get() = (this as ViewOwner).run {
    findViewByIdCached<Guideline>(this, R.id.guideline_cell, Guideline::class.java)
}

public val Activity.offline_cell_layout: View
    @JvmName(name = "getOffline_cell_layout")
    get() = (this as ViewOwner).run {
    findViewByIdCached<View>(this, R.id.offline_cell_layout, View::class.java)
}

public val Activity.seekbar_cell_layout: BitpartiteCurtainSeekbarView
    @JvmName(name = "getSeekbar_cell_layout")
    get() = (this as ViewOwner).run {
    findViewByIdCached<BitpartiteCurtainSeekbarView>(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
}

public val Fragment.curtain_view: BipartiteCurtainView
    @JvmName(name = "getCurtain_view")
    get() = (this as ViewOwner).run {
    findViewByIdCached<BipartiteCurtainView>(this, R.id.curtain_view, BipartiteCurtainView::class.java)
}

public val Fragment.guideline_cell: Guideline
    @JvmName(name = "getGuideline_cell")
    get() = (this as ViewOwner).run {
    // Guideline is resolved like any other view here; the property only returns it and does not
    // reposition it.
    findViewByIdCached<Guideline>(this, R.id.guideline_cell, Guideline::class.java)
}

public val Fragment.offline_cell_layout: View
    @JvmName(name = "getOffline_cell_layout")
    get() = (this as ViewOwner).run {
    findViewByIdCached<View>(this, R.id.offline_cell_layout, View::class.java)
}

public val Fragment.seekbar_cell_layout: BitpartiteCurtainSeekbarView
    @JvmName(name = "getSeekbar_cell_layout")
    get() = (this as ViewOwner).run {
    findViewByIdCached<BitpartiteCurtainSeekbarView>(this, R.id.seekbar_cell_layout, BitpartiteCurtainSeekbarView::class.java)
}
