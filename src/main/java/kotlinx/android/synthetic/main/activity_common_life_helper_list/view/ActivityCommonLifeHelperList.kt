/*
 * Gives any View an ll_container getter that passes the view, resource id and FrameLayout class to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.activity_common_life_helper_list.view

import android.view.View
import android.widget.FrameLayout

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

public val View.ll_container: FrameLayout
    get() = ViewFinder.find(this, R.id.ll_container, FrameLayout::class.java)
