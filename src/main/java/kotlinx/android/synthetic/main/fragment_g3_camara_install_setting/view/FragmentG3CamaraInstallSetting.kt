/*
 * Exposes seven children of the fragment_g3_camara_install_setting layout as typed properties on
 * any View. Each getter passes the receiver, an R.id constant and the expected class to
 * ViewFinder.find. The properties have no backing field, so the lookup runs again on every read;
 * keep the result in a local when it is used repeatedly.
 */
package kotlinx.android.synthetic.main.fragment_g3_camara_install_setting.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.lay_front_side: RelativeLayout
  get() = ViewFinder.find(this, R.id.lay_front_side, RelativeLayout::class.java)

public val View.iv_front_side: ImageView
  get() = ViewFinder.find(this, R.id.iv_front_side, ImageView::class.java)

public val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

public val View.tv_content: TextView
  get() = ViewFinder.find(this, R.id.tv_content, TextView::class.java)

public val View.lay_reverse_side: RelativeLayout
  get() = ViewFinder.find(this, R.id.lay_reverse_side, RelativeLayout::class.java)

public val View.iv_reverse_side: ImageView
  get() = ViewFinder.find(this, R.id.iv_reverse_side, ImageView::class.java)
