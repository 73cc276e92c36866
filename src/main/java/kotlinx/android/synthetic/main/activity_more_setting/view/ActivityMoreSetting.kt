package kotlinx.android.synthetic.main.activity_more_setting.view

import android.view.View
import android.widget.LinearLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * No cast is made here, so any View can be the receiver.
 */
public val View.ll_container: LinearLayout
    get() = d_2.a(this, R.id.ll_container, LinearLayout::class.java)
