/*
 * Gives activities and fragments typed access to the web view control screen: a title bar, a
 * BaseWebView with its progress bar, and an error area made of an image, a text, a retry button
 * and a LinearLayout. Each of the seven views has an Activity getter and a Fragment getter with
 * the same body: cast the receiver to ViewOwner, then call findViewByIdCached with the owner, the
 * R.id and the expected class. The getters keep no state of their own, so any reuse of found views
 * happens inside findViewByIdCached. A receiver that is not a ViewOwner fails at the cast.
 */
package kotlinx.android.synthetic.main.fragment_common_device_control_web_view

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.common.ui.webView.BaseWebView

// Views are looked up through the view cache of the owning activity or fragment.

private val ViewOwner.error_image: ImageView
  get() = findViewByIdCached(this, R.id.error_image, ImageView::class.java)

/**
 * These private ViewOwner getters call findViewByIdCached on the implicit receiver, while the
 * public getters below obtain their owner by casting the activity or fragment.
 */
private val ViewOwner.error_text: TextView
  get() = findViewByIdCached(this, R.id.error_text, TextView::class.java)

private val ViewOwner.ll_retry: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_retry, LinearLayout::class.java)

private val ViewOwner.retry_button: Button
  get() = findViewByIdCached(this, R.id.retry_button, Button::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.web_progress_bar: ProgressBar
  get() = findViewByIdCached(this, R.id.web_progress_bar, ProgressBar::class.java)

private val ViewOwner.web_view: BaseWebView
  get() = findViewByIdCached(this, R.id.web_view, BaseWebView::class.java)

/**
 * The View extension of the same name in the view subpackage also reads R.id.title_bar, so both
 * resolve the same id.
 */
public val Activity.title_bar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }

public val Fragment.title_bar: TitleBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
  }

public val Activity.web_progress_bar: ProgressBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.web_progress_bar, ProgressBar::class.java)
  }

public val Fragment.web_progress_bar: ProgressBar
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.web_progress_bar, ProgressBar::class.java)
  }

/**
 * The web view is requested as BaseWebView, so callers get that subclass's members without casting
 * again.
 */
public val Activity.web_view: BaseWebView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.web_view, BaseWebView::class.java)
  }

public val Fragment.web_view: BaseWebView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.web_view, BaseWebView::class.java)
  }

public val Activity.ll_retry: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_retry, LinearLayout::class.java)
  }

public val Fragment.ll_retry: LinearLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.ll_retry, LinearLayout::class.java)
  }

public val Activity.error_image: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.error_image, ImageView::class.java)
  }

public val Fragment.error_image: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.error_image, ImageView::class.java)
  }

public val Activity.error_text: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.error_text, TextView::class.java)
  }

public val Fragment.error_text: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.error_text, TextView::class.java)
  }

/**
 * As with every getter here, the cast runs on each read, so an activity or fragment that is not a
 * ViewOwner fails when this property is read, not when its class is declared.
 */
public val Activity.retry_button: Button
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.retry_button, Button::class.java)
  }

public val Fragment.retry_button: Button
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.retry_button, Button::class.java)
  }
