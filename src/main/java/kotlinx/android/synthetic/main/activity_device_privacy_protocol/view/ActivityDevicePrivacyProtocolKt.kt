/*
 * Exposes five views of a layout as read-only extension properties on any View. Each one looks up
 * its id below that View through ViewFinder.find, passing the class the property is typed as.
 */
package kotlinx.android.synthetic.main.activity_device_privacy_protocol.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * No value is stored, so every read runs the getter again and repeats the lookup.
 */
public val View.cell_privacy_policy: CommonCell
get() = ViewFinder.find(this, R.id.cell_privacy_policy, CommonCell::class.java)

public val View.title_bar: TitleBar
get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_repeal: TextView
get() = ViewFinder.find(this, R.id.tv_repeal, TextView::class.java)

public val View.vw_shadow_done: View
get() = ViewFinder.find(this, R.id.vw_shadow_done, View::class.java)

public val View.vw_shadow_up: View
get() = ViewFinder.find(this, R.id.vw_shadow_up, View::class.java)
