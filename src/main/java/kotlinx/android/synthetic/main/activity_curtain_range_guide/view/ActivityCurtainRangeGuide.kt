/*
 * Finds the guide layout's title bar under any View receiver through ViewFinder.find, using its id
 * and TitleBar class.
 */
package kotlinx.android.synthetic.main.activity_curtain_range_guide.view

import android.view.View

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

val View.title_bar: TitleBar get() = ViewFinder.find(this, R.id.title_bar, com.evririo.melnovik.common.ui.titlebar.TitleBar::class.java)
