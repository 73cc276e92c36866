/*
 * Extension properties that let an Activity or a Fragment showing the self-detect result layout
 * reach its views by id, with their widget types. Each public getter casts the receiver to
 * ViewOwner and calls findViewByIdCached, passing the receiver itself as the first argument along
 * with the id and the class token. The private ViewOwner versions make the same call without the
 * cast. The receiver's type decides which declaration is used, while the id and class stay the
 * same for a given name.
 */
package kotlinx.android.synthetic.main.fragment_self_detect_result

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * The cast is unchecked at compile time, so reading any of these from an Activity that does not
 * implement ViewOwner throws ClassCastException.
 */
val android.app.Activity.iv_result_icon: android.widget.ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_result_icon, ImageView::class.java)
val android.app.Activity.step_btn: android.widget.Button
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.step_btn, Button::class.java)
val android.app.Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
val android.app.Activity.tv_result: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result, TextView::class.java)
val android.app.Activity.tv_result_tips: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result_tips, TextView::class.java)
val android.app.Activity.tv_result_tips_title: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result_tips_title, TextView::class.java)
/**
 * Same lookups for Fragment receivers, under the same cast rule; the Fragment itself, not its host
 * Activity, is the owner passed on.
 */
val androidx.fragment.app.Fragment.iv_result_icon: android.widget.ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_result_icon, ImageView::class.java)
val androidx.fragment.app.Fragment.step_btn: android.widget.Button
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.step_btn, Button::class.java)
val androidx.fragment.app.Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
val androidx.fragment.app.Fragment.tv_result: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result, TextView::class.java)
val androidx.fragment.app.Fragment.tv_result_tips: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result_tips, TextView::class.java)
val androidx.fragment.app.Fragment.tv_result_tips_title: android.widget.TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_result_tips_title, TextView::class.java)
/**
 * Private, so visible only inside this file; a ViewOwner receiver needs no cast.
 */
private val com.cytavel.kace.ViewOwner.iv_result_icon: android.widget.ImageView
	get() = findViewByIdCached(this, R.id.iv_result_icon, ImageView::class.java)
private val com.cytavel.kace.ViewOwner.step_btn: android.widget.Button
	get() = findViewByIdCached(this, R.id.step_btn, Button::class.java)
private val com.cytavel.kace.ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private val com.cytavel.kace.ViewOwner.tv_result: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_result, TextView::class.java)
private val com.cytavel.kace.ViewOwner.tv_result_tips: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_result_tips, TextView::class.java)
private val com.cytavel.kace.ViewOwner.tv_result_tips_title: android.widget.TextView
	get() = findViewByIdCached(this, R.id.tv_result_tips_title, TextView::class.java)
