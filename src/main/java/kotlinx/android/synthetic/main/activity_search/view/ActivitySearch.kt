package kotlinx.android.synthetic.main.activity_search.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Unlike the activity getters, there is no cast: any View is handed to ViewFinder.find.
 */
public val View.layout_fragment_container: FrameLayout
    get() = ViewFinder.find(this, R.id.layout_fragment_container, FrameLayout::class.java)
