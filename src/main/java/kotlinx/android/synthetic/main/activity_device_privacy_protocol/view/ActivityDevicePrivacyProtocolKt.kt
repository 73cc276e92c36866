package kotlinx.android.synthetic.main.activity_device_privacy_protocol.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * Each getter passes an id and a class, and the property's declared type must match that class, so
 * change both together.
 */
public val View.cell_privacy_policy: CommonCell
get() = d_2.a(this, R.id.cell_privacy_policy, CommonCell::class.java)

public val View.title_bar: TitleBar
get() = d_2.a(this, R.id.title_bar, TitleBar::class.java)

public val View.tv_repeal: TextView
get() = d_2.a(this, R.id.tv_repeal, TextView::class.java)

public val View.vw_shadow_done: View
get() = d_2.a(this, R.id.vw_shadow_done, View::class.java)

public val View.vw_shadow_up: View
get() = d_2.a(this, R.id.vw_shadow_up, View::class.java)
