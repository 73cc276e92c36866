package kotlinx.android.synthetic.main.activity_search.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Unlike the activity getters, there is no cast: any View is handed to d_2.a.
 */
public val View.layout_fragment_container: FrameLayout
    get() = d_2.a(this, R.id.layout_fragment_container, FrameLayout::class.java)
