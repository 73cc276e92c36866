package kotlinx.android.synthetic.main.activity_secondary_setting_page.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Any View receiver works; the id and FrameLayout class go to d_2.a.
 */
public val View.ll_container: FrameLayout
    get() = d_2.a(this, R.id.ll_container, FrameLayout::class.java)
