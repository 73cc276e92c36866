package kotlinx.android.synthetic.main.activity_test.view

import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.cytavel.kace.ViewFinder
import com.drabevan.melnovik.assistant.R
import com.evririo.melnovik.R.id as ViewIds

/**
 * btn_action takes its id from com.drabevan.melnovik.assistant.R, while webview below uses the ViewIds
 * alias of com.evririo.melnovik.R. Each id must stay with its own R class.
 */
public val View.btn_action: Button
    get() = ViewFinder.find(this, R.id.btn_action, Button::class.java)

/**
 * Switching ViewIds to the plain R.id import would look up webview in the assistant module's R
 * class instead.
 */
public val View.webview: WebView
    get() = ViewFinder.find(this, ViewIds.webview, WebView::class.java)
