package kotlinx.android.synthetic.main.activity_gateway_net_work_msg.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * The returned LinearLayout type comes from the class passed in, so keep the two in step.
 */
public val View.ll_container: LinearLayout
get() = d_2.a(this, R.id.ll_container, LinearLayout::class.java)
