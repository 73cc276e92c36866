package kotlinx.android.synthetic.main.ringtone_device_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Any View can be the receiver, and no cast is involved, unlike the Activity and Fragment getters
 * in the parent package.
 */
public val View.check_state: ImageView get() = d_2.a(this, R.ViewIds.check_state, ImageView::class.java)

public val View.device_name: TextView get() = d_2.a(this, R.ViewIds.device_name, TextView::class.java)

public val View.device_position_name: TextView get() = d_2.a(this, R.ViewIds.device_position_name, TextView::class.java)

public val View.iv_item: ImageView get() = d_2.a(this, R.ViewIds.iv_item, ImageView::class.java)

public val View.off_line: TextView get() = d_2.a(this, R.ViewIds.off_line, TextView::class.java)
