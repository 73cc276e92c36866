/*
 * Gives typed access to the child views of the detecting-event settings layout through read-only
 * extension properties on any View. Each property pairs an id from the camera module's R.id with
 * the widget class it expects, and hands both to ViewFinder.find along with the receiver view.
 * Extension properties have no backing field, so every read calls ViewFinder.find again, and
 * nothing is stored in this file between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_setting_detecting_event.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.ui.titlebar.TitleBar

/**
 * The receiver is the view the lookup starts from, so reading the same property on two different
 * views makes two separate ViewFinder.find calls.
 */
public val View.clLocaIdentify: ConstraintLayout
  inline get() {
    return ViewFinder.find(this, ViewIds.clLocaIdentify, ConstraintLayout::class.java)
  }

public val View.clUnLockAI: ConstraintLayout
  inline get() {
    return ViewFinder.find(this, ViewIds.clUnLockAI, ConstraintLayout::class.java)
  }

public val View.ivAiLimit: ImageView
  inline get() {
    return ViewFinder.find(this, ViewIds.ivAiLimit, ImageView::class.java)
  }

/**
 * Returns the module's SlideRecyclerView type rather than a plain RecyclerView, which matches the
 * class object handed to find, so callers can use its own methods without a cast.
 */
public val View.recyclerView: SlideRecyclerView
  inline get() {
    return ViewFinder.find(this, ViewIds.recyclerView, SlideRecyclerView::class.java)
  }

public val View.switch_human_sence: Switch
  inline get() {
    return ViewFinder.find(this, ViewIds.switch_human_sence, Switch::class.java)
  }

public val View.switch_mobile_sence: Switch
  inline get() {
    return ViewFinder.find(this, ViewIds.switch_mobile_sence, Switch::class.java)
  }

/**
 * Typed as ImageView, not Switch, despite the name shared with switch_mobile_sence. Callers get
 * ImageView methods only, and the class passed to find must stay in step with the declared type.
 */
public val View.switch_mobile_sence2: ImageView
  inline get() {
    return ViewFinder.find(this, ViewIds.switch_mobile_sence2, ImageView::class.java)
  }

public val View.title_bar: TitleBar
  inline get() {
    return ViewFinder.find(this, ViewIds.title_bar, TitleBar::class.java)
  }

public val View.tvCloseAllNotice: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tvCloseAllNotice, TextView::class.java)
  }

public val View.tvLocaIdentify: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tvLocaIdentify, TextView::class.java)
  }

public val View.tvLocaIdentifyNotice: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tvLocaIdentifyNotice, TextView::class.java)
  }

public val View.tv_ai_identify: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tv_ai_identify, TextView::class.java)
  }

public val View.tv_ai_identify_notice: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tv_ai_identify_notice, TextView::class.java)
  }

public val View.tv_human_sence: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tv_human_sence, TextView::class.java)
  }

public val View.tv_identifying_auxiliary_references: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tv_identifying_auxiliary_references, TextView::class.java)
  }

public val View.tv_mobile_sence: TextView
  inline get() {
    return ViewFinder.find(this, ViewIds.tv_mobile_sence, TextView::class.java)
  }

/**
 * Declared as plain View, so callers get only View methods unless they cast the result themselves.
 */
public val View.view2: View
  inline get() {
    return ViewFinder.find(this, ViewIds.view2, View::class.java)
  }
