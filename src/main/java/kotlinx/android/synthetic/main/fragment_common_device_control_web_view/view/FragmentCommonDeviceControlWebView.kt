/*
 * Provides the seven views of the web view control screen as View extensions. Each read resolves
 * its view with ViewFinder.find from the receiver, with no ViewOwner cast and no stored reference.
 */
package kotlinx.android.synthetic.main.fragment_common_device_control_web_view.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.common.ui.webView.BaseWebView

/**
 * This title_bar and the one in the color plate profile edit view package have the same name,
 * receiver and id, so only one of them can be imported by name into a single file.
 */
public val View.title_bar: TitleBar
  get() = ViewFinder.find(this, R.id.title_bar, TitleBar::class.java)

public val View.web_progress_bar: ProgressBar
  get() = ViewFinder.find(this, R.id.web_progress_bar, ProgressBar::class.java)

public val View.web_view: BaseWebView
  get() = ViewFinder.find(this, R.id.web_view, BaseWebView::class.java)

public val View.ll_retry: LinearLayout
  get() = ViewFinder.find(this, R.id.ll_retry, LinearLayout::class.java)

public val View.error_image: ImageView
  get() = ViewFinder.find(this, R.id.error_image, ImageView::class.java)

public val View.error_text: TextView
  get() = ViewFinder.find(this, R.id.error_text, TextView::class.java)

public val View.retry_button: Button
  get() = ViewFinder.find(this, R.id.retry_button, Button::class.java)
