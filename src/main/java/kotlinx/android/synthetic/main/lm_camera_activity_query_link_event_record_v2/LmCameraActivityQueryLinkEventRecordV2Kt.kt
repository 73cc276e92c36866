/*
 * Gives typed access to the views of the second query link event record layout, which adds an
 * empty view frame, two views typed as plain View and a pay hint TextView to the list, title bar
 * and add button. Each view can be reached as an extension property on Activity and on Fragment,
 * and each getter casts its receiver to ViewOwner and asks findViewByIdCached for one id and
 * class. These properties share names with the first layout's package, so the import a caller
 * picks decides which layout's ids are read.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record_v2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Private ViewOwner forms of the same lookups, each passing the owner as both the receiver and the
 * first argument.
 */
private val ViewOwner.empty_view: FrameLayout
    private get() = (findViewByIdCached(this, R.id.empty_view, FrameLayout::class.java))

private val ViewOwner.fab_add_event: ImageButton
    private get() = (findViewByIdCached(this, R.id.fab_add_event, ImageButton::class.java))

/**
 * Typed as plain View, so callers get only View members from this property and need a cast for
 * anything more specific.
 */
private val ViewOwner.iv_empty_view_for_has_pay: View
    private get() = (findViewByIdCached(this, R.id.iv_empty_view_for_has_pay, View::class.java))

private val ViewOwner.iv_empty_view_for_need_pay: View
    private get() = (findViewByIdCached(this, R.id.iv_empty_view_for_need_pay, View::class.java))

private val ViewOwner.rv_items: SlideRecyclerView
    private get() = (findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java))

private val ViewOwner.title_bar: TitleBar
    private get() = (findViewByIdCached(this, R.id.title_bar, TitleBar::class.java))

private val ViewOwner.tv_pay_hint: TextView
    private get() = (findViewByIdCached(this, R.id.tv_pay_hint, TextView::class.java))

/**
 * The cast to ViewOwner throws a ClassCastException when the Activity does not implement that
 * type, and nothing here checks for that first.
 */
public val Activity.empty_view: FrameLayout
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.empty_view, FrameLayout::class.java) })

public val Activity.fab_add_event: ImageButton
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fab_add_event, ImageButton::class.java) })

public val Activity.iv_empty_view_for_has_pay: View
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.iv_empty_view_for_has_pay, View::class.java) })

public val Activity.iv_empty_view_for_need_pay: View
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.iv_empty_view_for_need_pay, View::class.java) })

public val Activity.rv_items: SlideRecyclerView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.rv_items, SlideRecyclerView::class.java) })

public val Activity.title_bar: TitleBar
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) })

public val Activity.tv_pay_hint: TextView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.tv_pay_hint, TextView::class.java) })

/**
 * The Fragment getters repeat the Activity ones with the same ids and classes, so a Fragment must
 * also implement ViewOwner. Each read calls findViewByIdCached again instead of keeping the view
 * in a field.
 */
public val Fragment.empty_view: FrameLayout
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.empty_view, FrameLayout::class.java) })

public val Fragment.fab_add_event: ImageButton
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fab_add_event, ImageButton::class.java) })

public val Fragment.iv_empty_view_for_has_pay: View
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.iv_empty_view_for_has_pay, View::class.java) })

public val Fragment.iv_empty_view_for_need_pay: View
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.iv_empty_view_for_need_pay, View::class.java) })

public val Fragment.rv_items: SlideRecyclerView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.rv_items, SlideRecyclerView::class.java) })

public val Fragment.title_bar: TitleBar
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) })

public val Fragment.tv_pay_hint: TextView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.tv_pay_hint, TextView::class.java) })
