/*
 * Offers the same five ringtone device item views as the Activity and Fragment properties, but
 * looks them up from any View receiver through ViewFinder.find with each id and expected class.
 * Every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.ringtone_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.check_state: ImageView get() = ViewFinder.find(this, R.id.check_state, ImageView::class.java)

public val View.device_name: TextView get() = ViewFinder.find(this, R.id.device_name, TextView::class.java)

public val View.device_position_name: TextView get() = ViewFinder.find(this, R.id.device_position_name, TextView::class.java)

public val View.iv_item: ImageView get() = ViewFinder.find(this, R.id.iv_item, ImageView::class.java)

public val View.off_line: TextView get() = ViewFinder.find(this, R.id.off_line, TextView::class.java)
