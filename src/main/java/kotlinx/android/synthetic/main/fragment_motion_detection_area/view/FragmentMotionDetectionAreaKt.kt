package kotlinx.android.synthetic.main.fragment_motion_detection_area.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.widget.SenceAreaView2

/**
 * 可见性: public
 */
public val View.area_container: RelativeLayout
    get() = ViewFinder.find(this, R.id.area_container,
      RelativeLayout::class.java)

/**
 * 可见性: public
 */
public val View.card_view: VideoCardView
    get() = ViewFinder.find(this, R.id.card_view,
      VideoCardView::class.java)

/**
 * 可见性: public
 */
public val View.iv_rect: ImageView
    get() = ViewFinder.find(this, R.id.iv_rect,
      ImageView::class.java)

/**
 * 可见性: public
 */
public val View.sence_area_view: SenceAreaView2
    get() = ViewFinder.find(this, R.id.sence_area_view,
      SenceAreaView2::class.java)

/**
 * 可见性: public
 */
public val View.title_bar: TitleBar
    get() = ViewFinder.find(this, R.id.title_bar,
      TitleBar::class.java)

/**
 * 可见性: public
 */
public val View.tv_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_tip, TextView::class.java)
