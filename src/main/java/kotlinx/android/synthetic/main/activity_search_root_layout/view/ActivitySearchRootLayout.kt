package kotlinx.android.synthetic.main.activity_search_root_layout.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * This View, not an activity, is the receiver passed to ViewFinder.find.
 */
public val View.search_root_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.search_root_container, ConstraintLayout::class.java)
