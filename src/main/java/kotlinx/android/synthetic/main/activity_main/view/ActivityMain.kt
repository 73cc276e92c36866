/*
 * Gives any View the same three names as the Activity and Fragment accessors, looking each up
 * through ViewFinder.find with the receiver, id and expected class. No ViewOwner cast is involved
 * here.
 */
package kotlinx.android.synthetic.main.activity_main.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.melnovik.assistant.R
import com.drabevan.melnovik.assistant.common.views.net.NetWorkAnalysisView
import com.drabevan.module.web.LMWebView

public val View.lay_container: FrameLayout
    get() = ViewFinder.find(this, R.id.lay_container, FrameLayout::class.java)

public val View.view_network_analysis: NetWorkAnalysisView
    get() = ViewFinder.find(this, R.id.view_network_analysis, NetWorkAnalysisView::class.java)

public val View.webview: LMWebView
    get() = ViewFinder.find(this, com.evririo.melnovik.R.id.webview, LMWebView::class.java)
