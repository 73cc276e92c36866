/*
 * Exposes the views of the query link event record screen as typed extension properties on
 * Activity and Fragment, each reading one view id through findViewByIdCached on a ViewOwner. The
 * public getters cast the receiver to ViewOwner, so an Activity or Fragment that does not
 * implement it fails with a ClassCastException on its first read. No getter stores its result:
 * every read makes the call again, and whatever is kept between reads is up to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record

import android.app.Activity
import android.view.ViewStub
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * These private ViewOwner getters do the same lookup as the public ones below, passing the owner
 * both as the receiver and as the first argument.
 */
private val ViewOwner.fab_add_event: ImageButton
    private get() = (findViewByIdCached(this, R.id.fab_add_event, ImageButton::class.java))

private val ViewOwner.rv_items: SlideRecyclerView
    private get() = (findViewByIdCached(this, R.id.rv_items, SlideRecyclerView::class.java))

private val ViewOwner.title_bar: TitleBar
    private get() = (findViewByIdCached(this, R.id.title_bar, TitleBar::class.java))

private val ViewOwner.view_stub: ViewStub
    private get() = (findViewByIdCached(this, R.id.view_stub, ViewStub::class.java))

/**
 * The class argument sets the result type, so it has to match the declared property type for the
 * getter to return the view it promises.
 */
public val Activity.fab_add_event: ImageButton
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fab_add_event, ImageButton::class.java) })

public val Activity.rv_items: SlideRecyclerView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.rv_items, SlideRecyclerView::class.java) })

public val Activity.title_bar: TitleBar
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) })

public val Activity.view_stub: ViewStub
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.view_stub, ViewStub::class.java) })

public val Fragment.fab_add_event: ImageButton
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.fab_add_event, ImageButton::class.java) })

public val Fragment.rv_items: SlideRecyclerView
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.rv_items, SlideRecyclerView::class.java) })

public val Fragment.title_bar: TitleBar
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java) })

public val Fragment.view_stub: ViewStub
    public get() = ((this as ViewOwner).let { owner -> owner.findViewByIdCached(owner, R.id.view_stub, ViewStub::class.java) })
