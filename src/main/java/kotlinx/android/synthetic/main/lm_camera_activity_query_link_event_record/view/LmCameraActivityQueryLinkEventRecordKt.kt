package kotlinx.android.synthetic.main.lm_camera_activity_query_link_event_record.view

import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import com.cytavel.kace.d_2
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each read repeats the d_2.a lookup for this view. The declared type and the class argument must
 * match.
 */
public val View.fab_add_event: ImageButton
    public get() = (d_2.a(this, R.id.fab_add_event, ImageButton::class.java))

public val View.rv_items: SlideRecyclerView
    public get() = (d_2.a(this, R.id.rv_items, SlideRecyclerView::class.java))

public val View.title_bar: TitleBar
    public get() = (d_2.a(this, R.id.title_bar, TitleBar::class.java))

public val View.view_stub: ViewStub
    public get() = (d_2.a(this, R.id.view_stub, ViewStub::class.java))
