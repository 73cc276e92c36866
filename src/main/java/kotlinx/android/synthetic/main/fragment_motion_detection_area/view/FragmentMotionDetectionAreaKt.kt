package kotlinx.android.synthetic.main.fragment_motion_detection_area.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.widget.SenceAreaView2

/**
 * 可见性: public
 */
public val View.area_container: RelativeLayout
    get() = d_2.a(this, R.id.area_container,
      RelativeLayout::class.java)

/**
 * 可见性: public
 */
public val View.card_view: VideoCardView
    get() = d_2.a(this, R.id.card_view,
      VideoCardView::class.java)

/**
 * 可见性: public
 */
public val View.iv_rect: ImageView
    get() = d_2.a(this, R.id.iv_rect,
      ImageView::class.java)

/**
 * 可见性: public
 */
public val View.sence_area_view: SenceAreaView2
    get() = d_2.a(this, R.id.sence_area_view,
      SenceAreaView2::class.java)

/**
 * 可见性: public
 */
public val View.title_bar: TitleBar
    get() = d_2.a(this, R.id.title_bar,
      TitleBar::class.java)

/**
 * 可见性: public
 */
public val View.tv_tip: TextView
    get() = d_2.a(this, R.id.tv_tip, TextView::class.java)
