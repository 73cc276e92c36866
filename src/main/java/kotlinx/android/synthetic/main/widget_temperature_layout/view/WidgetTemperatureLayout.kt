/*
 * Exposes the same four widget ids as properties on any View. Each getter passes the view, the
 * R.id value and the expected class to ViewFinder.find on every read, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.widget_temperature_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R.id as ViewIds

public val View.iv_minus_temp: ImageView get() = ViewFinder.find(this, ViewIds.iv_minus_temp, ImageView::class.java)

public val View.iv_plus_temp: ImageView get() = ViewFinder.find(this, ViewIds.iv_plus_temp, ImageView::class.java)

public val View.tv_left_main: TextView get() = ViewFinder.find(this, ViewIds.tv_left_main, TextView::class.java)

public val View.tv_left_value: TextView get() = ViewFinder.find(this, ViewIds.tv_left_value, TextView::class.java)
