/*
 * Gives seven view ids typed getters in three forms: file-private ones on ViewOwner, and public
 * ones on Activity and on Fragment. Every getter passes its owner, an id from
 * com.evririo.melnovik.R and the expected class to findViewByIdCached. None has a backing field,
 * so the lookup runs again on every read. The Activity and Fragment forms first cast the receiver
 * to ViewOwner, so those hosts must implement ViewOwner.
 */
package kotlinx.android.synthetic.main.activity_replace_device_progress

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These getters take a ViewOwner receiver directly, so they need no cast. Kotlin keeps them
 * visible only inside this file. They share names with the public getters below, and the receiver
 * type decides which one a call reaches.
 */
private val ViewOwner.iv_fail_icon:ImageView
    get() = findViewByIdCached(this, R.id.iv_fail_icon, ImageView::class.java)

private val ViewOwner.iv_succ_icon:ImageView
    get() = findViewByIdCached(this, R.id.iv_succ_icon, ImageView::class.java)

private val ViewOwner.replace_progress:RoundProgressBar
    get() = findViewByIdCached(this, R.id.replace_progress, RoundProgressBar::class.java)

private val ViewOwner.title_bar:TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_click:TextView
    get() = findViewByIdCached(this, R.id.tv_click, TextView::class.java)

private val ViewOwner.tv_replace_hint:TextView
    get() = findViewByIdCached(this, R.id.tv_replace_hint, TextView::class.java)

private val ViewOwner.tv_replace_result:TextView
    get() = findViewByIdCached(this, R.id.tv_replace_result, TextView::class.java)

/**
 * The cast throws ClassCastException if the Activity does not implement ViewOwner. The same
 * Activity is then passed again as the first argument.
 */
val Activity.iv_fail_icon:ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_fail_icon, ImageView::class.java)

val Activity.iv_succ_icon:ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_succ_icon, ImageView::class.java)

val Activity.replace_progress:RoundProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.replace_progress, RoundProgressBar::class.java)

val Activity.title_bar:TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Activity.tv_click:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_click, TextView::class.java)

val Activity.tv_replace_hint:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_replace_hint, TextView::class.java)

val Activity.tv_replace_result:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_replace_result, TextView::class.java)

/**
 * Fragment getters use the same pattern, so the Fragment must also implement ViewOwner or every
 * read fails at the cast.
 */
val Fragment.iv_fail_icon:ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_fail_icon, ImageView::class.java)

val Fragment.iv_succ_icon:ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_succ_icon, ImageView::class.java)

val Fragment.replace_progress:RoundProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.replace_progress, RoundProgressBar::class.java)

val Fragment.title_bar:TitleBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

val Fragment.tv_click:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_click, TextView::class.java)

val Fragment.tv_replace_hint:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_replace_hint, TextView::class.java)

val Fragment.tv_replace_result:TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_replace_result, TextView::class.java)
