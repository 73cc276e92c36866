package kotlinx.android.synthetic.main.dialog_curtain_install_guide_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.ScheduleStepGuideView
import com.evririo.melnovik.common.ui.selfadaptionbutton.SelfAdaptionButtons

/**
 * Computed extension with no backing field, so every read calls ViewFinder.find again with this view as
 * receiver. The class argument must stay equal to the declared property type, here and in the
 * getters below.
 */
val View.btn_single: Button
    get() = ViewFinder.find(this, ViewIds.btn_single, Button::class.java)

val View.iv_close: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_close, ImageView::class.java)

val View.iv_sample: ImageView
    get() = ViewFinder.find(this, ViewIds.iv_sample, ImageView::class.java)

val View.layout_btns: SelfAdaptionButtons
    get() = ViewFinder.find(this, ViewIds.layout_btns, SelfAdaptionButtons::class.java)

val View.tv_guide_tip: TextView
    get() = ViewFinder.find(this, ViewIds.tv_guide_tip, TextView::class.java)

val View.tv_step_desc: TextView
    get() = ViewFinder.find(this, ViewIds.tv_step_desc, TextView::class.java)

val View.tv_step_detail_desc: TextView
    get() = ViewFinder.find(this, ViewIds.tv_step_detail_desc, TextView::class.java)

val View.tv_title: TextView
    get() = ViewFinder.find(this, ViewIds.tv_title, TextView::class.java)

val View.view_step_guide: ScheduleStepGuideView
    get() = ViewFinder.find(this, ViewIds.view_step_guide, ScheduleStepGuideView::class.java)
