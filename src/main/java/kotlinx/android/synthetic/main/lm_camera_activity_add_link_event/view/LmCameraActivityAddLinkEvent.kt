package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each getter calls d_2.a anew per read with this View as receiver. Unlike the Activity and
 * Fragment variants, no cast is involved.
 */
public val View.cell_event_info: CommonCell
    get() = d_2.a(this, R.id.cell_event_info, CommonCell::class.java)

public val View.cell_pick_color: CommonCell
    get() = d_2.a(this, R.id.cell_pick_color, CommonCell::class.java)

public val View.cell_select_event: CommonCell
    get() = d_2.a(this, R.id.cell_select_event, CommonCell::class.java)

public val View.iv_picked: ImageView
    get() = d_2.a(this, R.id.iv_picked, ImageView::class.java)

public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_delete: TextView
    get() = d_2.a(this, R.id.tv_delete, TextView::class.java)
