package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record.view

import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each read repeats the ViewFinder.find lookup for this view. The declared type and the class argument must
 * match.
 */
public val View.fab_add_event: ImageButton
    public get() = (ViewFinder.find(this, R.id.fab_add_event, ImageButton::class.java))

public val View.rv_items: SlideRecyclerView
    public get() = (ViewFinder.find(this, R.id.rv_items, SlideRecyclerView::class.java))

public val View.title_bar: TitleBar
    public get() = (ViewFinder.find(this, R.id.title_bar, TitleBar::class.java))

public val View.view_stub: ViewStub
    public get() = (ViewFinder.find(this, R.id.view_stub, ViewStub::class.java))
