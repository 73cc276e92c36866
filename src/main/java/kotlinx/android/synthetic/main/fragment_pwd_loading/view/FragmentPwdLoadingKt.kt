/*
 * Gives any View a spinView getter that needs no cast and calls ViewFinder.find again on each
 * read.
 */
package kotlinx.android.synthetic.main.fragment_pwd_loading.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView

public val View.spinView: SpinView
get() = ViewFinder.find(this, R.id.spinView, SpinView::class.java)
