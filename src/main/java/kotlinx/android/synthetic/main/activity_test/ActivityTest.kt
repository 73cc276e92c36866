package kotlinx.android.synthetic.main.activity_test

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.melnovik.assistant.R

// Cached view lookups through the kace extension owner.
private inline val ViewOwner.btn_action: Button
    get() = findViewByIdCached(this, R.id.btn_action, Button::class.java)

/**
 * This id comes from com.evririo.melnovik.R, while btn_action uses the imported assistant R; keep
 * them apart.
 */
private inline val ViewOwner.webview: WebView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.webview, WebView::class.java)

/**
 * ClassCastException unless the activity is an a.
 */
public val Activity.btn_action: Button
    get() = (this as ViewOwner).btn_action

public val Activity.webview: WebView
    get() = (this as ViewOwner).webview

public val Fragment.btn_action: Button
    get() = (this as ViewOwner).btn_action

public val Fragment.webview: WebView
    get() = (this as ViewOwner).webview
