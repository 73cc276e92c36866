/*
 * Exposes the views of one layout as extension properties on Activity and Fragment. Each Activity
 * and Fragment getter casts its receiver to ViewOwner on every read and asks it for the view by
 * resource id and expected class. A receiver that does not implement ViewOwner makes the getter
 * throw ClassCastException. The same three names are also declared privately on ViewOwner, and
 * Kotlin picks the getter by the static type of the receiver.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.melnovik.assistant.R
import com.drabevan.melnovik.assistant.common.views.net.NetWorkAnalysisView
import com.drabevan.module.web.LMWebView

public val Activity.lay_container: FrameLayout
    get() {
        // The owner is passed both as the receiver and as the first argument of the lookup,
        // together with the id and the FrameLayout class.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_container, FrameLayout::class.java)
    }

public val Activity.view_network_analysis: NetWorkAnalysisView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_network_analysis, NetWorkAnalysisView::class.java)
    }

/**
 * The id comes from com.evririo.melnovik.R, not from the assistant R imported above.
 */
public val Activity.webview: LMWebView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.webview, LMWebView::class.java)
    }

public val Fragment.lay_container: FrameLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.lay_container, FrameLayout::class.java)
    }

public val Fragment.view_network_analysis: NetWorkAnalysisView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.view_network_analysis, NetWorkAnalysisView::class.java)
    }

public val Fragment.webview: LMWebView
    get() {
        // This Fragment getter takes its webview id from the same R as the Activity getter, so
        // both receiver kinds resolve the same id.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, com.evririo.melnovik.R.id.webview, LMWebView::class.java)
    }

private val ViewOwner.lay_container: FrameLayout
    get() = findViewByIdCached(this, R.id.lay_container, FrameLayout::class.java)

private val ViewOwner.view_network_analysis: NetWorkAnalysisView
    get() = findViewByIdCached(this, R.id.view_network_analysis, NetWorkAnalysisView::class.java)

private val ViewOwner.webview: LMWebView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.webview, LMWebView::class.java)
