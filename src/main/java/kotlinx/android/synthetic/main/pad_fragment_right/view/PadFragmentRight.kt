package kotlinx.android.synthetic.main.pad_fragment_right.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Plain View type; the lookup runs through ViewFinder.find each time it is read.
 */
val View.statue_view: android.view.View get() = ViewFinder.find(this, R.id.statue_view, View::class.java)
