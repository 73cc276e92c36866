package kotlinx.android.synthetic.main.pad_fragment_right.view

import android.view.View
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Plain View type; the lookup runs through d_2.a each time it is read.
 */
val View.statue_view: android.view.View get() = d_2.a(this, R.id.statue_view, View::class.java)
