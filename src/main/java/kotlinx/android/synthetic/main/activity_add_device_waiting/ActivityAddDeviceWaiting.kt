/*
 * Gives an Activity or Fragment showing the add-device waiting layout typed properties for its
 * tips image, round progress bar, title bar and tips field. Each public getter casts the receiver
 * to ViewOwner, then passes the owner, an R.id constant and the expected class to
 * findViewByIdCached. The private ViewOwner extensions at the end make the same call with the
 * owner as receiver. None of the properties store a value, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.activity_add_device_waiting

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.iv_tips: android.widget.ImageView
                       get() {
                           // If this Activity does not implement ViewOwner, the cast throws
                           // ClassCastException when the property is read. Implementing ViewOwner
                           // is therefore a precondition on the Activity class.
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.iv_tips, ImageView::class.java)
                       }

public val Activity.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.progress_bar, RoundProgressBar::class.java)
                       }

/**
 * The id here is R.id.titleBar, in camel case, unlike R.id.title_bar used by the settings page.
 * The property name follows the id, so callers must use titleBar for this layout.
 */
public val Activity.titleBar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.titleBar, TitleBar::class.java)
                       }

public val Activity.tv_tips: android.widget.EditText
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.tv_tips, EditText::class.java)
                       }

public val Fragment.iv_tips: android.widget.ImageView
                       get() {
                           // The Fragment instance itself is cast, so each Fragment using these
                           // properties must implement ViewOwner. Its host Activity implementing
                           // it does not help.
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.iv_tips, ImageView::class.java)
                       }

public val Fragment.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.progress_bar, RoundProgressBar::class.java)
                       }

public val Fragment.titleBar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.titleBar, TitleBar::class.java)
                       }

public val Fragment.tv_tips: android.widget.EditText
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.tv_tips, EditText::class.java)
                       }

/**
 * These private extensions repeat the public lookups without a cast. Only code in this file can
 * reach them.
 */
private val ViewOwner.iv_tips: android.widget.ImageView
                       get() = findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)

private val ViewOwner.progress_bar: com.evririo.melnovik.common.ui.RoundProgressBar
                       get() = findViewByIdCached(this, R.id.progress_bar, RoundProgressBar::class.java)

private val ViewOwner.titleBar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() = findViewByIdCached(this, R.id.titleBar, TitleBar::class.java)

private val ViewOwner.tv_tips: android.widget.EditText
                       get() = findViewByIdCached(this, R.id.tv_tips, EditText::class.java)
