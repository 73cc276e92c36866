package kotlinx.android.synthetic.main.fragment_sensity_setting.view

import android.view.View
import android.widget.ImageView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These need no a owner. Any View is passed to ViewFinder.find with the id and the expected class, unlike
 * the Activity and Fragment forms, which cast first.
 */
public val android.view.View.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val android.view.View.cell_senesity_1: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_senesity_1, CommonCell::class.java)

public val android.view.View.cell_senesity_2: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_senesity_2, CommonCell::class.java)

public val android.view.View.cell_senesity_3: com.evririo.melnovik.common.ui.cell.CommonCell
  get() = ViewFinder.find(this, R.id.cell_senesity_3, CommonCell::class.java)

public val android.view.View.tv_list_title: android.view.View
  get() = ViewFinder.find(this, R.id.tv_list_title, View::class.java)

public val android.view.View.iv_bottom: android.widget.ImageView
  get() = ViewFinder.find(this, R.id.iv_bottom, ImageView::class.java)
