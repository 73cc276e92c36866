package kotlinx.android.synthetic.main.lm_camera_activity_add_link_event.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * Each getter calls ViewFinder.find anew per read with this View as receiver. Unlike the Activity and
 * Fragment variants, no cast is involved.
 */
public val View.cell_event_info: CommonCell
    get() = ViewFinder.find(this, R.id.cell_event_info, CommonCell::class.java)

public val View.cell_pick_color: CommonCell
    get() = ViewFinder.find(this, R.id.cell_pick_color, CommonCell::class.java)

public val View.cell_select_event: CommonCell
    get() = ViewFinder.find(this, R.id.cell_select_event, CommonCell::class.java)

public val View.iv_picked: ImageView
    get() = ViewFinder.find(this, R.id.iv_picked, ImageView::class.java)

public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_delete: TextView
    get() = ViewFinder.find(this, R.id.tv_delete, TextView::class.java)
