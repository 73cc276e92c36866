package kotlinx.android.synthetic.main.activity_secondary_setting_page.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Any View receiver works; the id and FrameLayout class go to ViewFinder.find.
 */
public val View.ll_container: FrameLayout
    get() = ViewFinder.find(this, R.id.ll_container, FrameLayout::class.java)
