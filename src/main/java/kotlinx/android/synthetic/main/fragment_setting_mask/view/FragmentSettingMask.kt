package kotlinx.android.synthetic.main.fragment_setting_mask.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Returns the [FrameLayout] with id "container"; callers must handle null.
 */
val View.container: FrameLayout?
    get() = d_2.a(this, R.id.container, FrameLayout::class.java)
