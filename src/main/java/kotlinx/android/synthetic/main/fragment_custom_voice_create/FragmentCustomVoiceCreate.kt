/*
 * Exposes the twelve views of one layout as typed extension properties, declared three times over:
 * privately on ViewOwner, and publicly on Activity and on Fragment. No getter has a backing field.
 * Each read passes an owner, an R.id constant and the expected view class to findViewByIdCached on
 * ViewOwner. The Activity and Fragment versions first cast their receiver to ViewOwner, so they
 * work only on hosts that implement that interface. The three groups list the same ids in the same
 * order and differ only in receiver type.
 */
package kotlinx.android.synthetic.main.fragment_custom_voice_create

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * These private getters call findViewByIdCached with the ViewOwner as the implicit receiver and
 * also pass it as the owner argument. Their names match the public Activity and Fragment getters
 * below without clashing, because Kotlin resolves an extension by the static type of its receiver.
 */
private val ViewOwner.et_content: EditText get() = findViewByIdCached(this, R.id.et_content, EditText::class.java)
private val ViewOwner.et_title: EditText get() = findViewByIdCached(this, R.id.et_title, EditText::class.java)
private val ViewOwner.iv_clear_title: ImageView get() = findViewByIdCached(this, R.id.iv_clear_title, ImageView::class.java)
private val ViewOwner.layout_content: ConstraintLayout get() = findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)
private val ViewOwner.layout_title: ConstraintLayout get() = findViewByIdCached(this, R.id.layout_title, ConstraintLayout::class.java)
private val ViewOwner.root_view: LinearLayout get() = findViewByIdCached(this, R.id.root_view, LinearLayout::class.java)
private val ViewOwner.scroll_content_view: ScrollView get() = findViewByIdCached(this, R.id.scroll_content_view, ScrollView::class.java)
private val ViewOwner.title_bar: TitleBar get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
private val ViewOwner.tv_content_invalid_desc: TextView get() = findViewByIdCached(this, R.id.tv_content_invalid_desc, TextView::class.java)
private val ViewOwner.tv_content_limit: TextView get() = findViewByIdCached(this, R.id.tv_content_limit, TextView::class.java)
private val ViewOwner.tv_title_invalid_desc: TextView get() = findViewByIdCached(this, R.id.tv_title_invalid_desc, TextView::class.java)
private val ViewOwner.tv_title_limit: TextView get() = findViewByIdCached(this, R.id.tv_title_limit, TextView::class.java)
/**
 * The cast is unchecked. An Activity that does not implement ViewOwner throws ClassCastException
 * on the first read of any of these properties instead of yielding null. The Activity itself, not
 * the cast result, is what gets passed as the owner argument.
 */
val Activity.et_content: EditText get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_content, EditText::class.java)
val Activity.et_title: EditText get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_title, EditText::class.java)
val Activity.iv_clear_title: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_clear_title, ImageView::class.java)
val Activity.layout_content: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)
val Activity.layout_title: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_title, ConstraintLayout::class.java)
val Activity.root_view: LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, LinearLayout::class.java)
val Activity.scroll_content_view: ScrollView get() = (this as ViewOwner).findViewByIdCached(this, R.id.scroll_content_view, ScrollView::class.java)
/**
 * TitleBar is a project view class rather than a platform widget. Its class token goes through the
 * same call as the framework types.
 */
val Activity.title_bar: TitleBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
val Activity.tv_content_invalid_desc: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content_invalid_desc, TextView::class.java)
val Activity.tv_content_limit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content_limit, TextView::class.java)
val Activity.tv_title_invalid_desc: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_invalid_desc, TextView::class.java)
val Activity.tv_title_limit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_limit, TextView::class.java)
/**
 * The Fragment getters repeat the Activity pattern. The same cast rule applies, and a Fragment
 * that is not a ViewOwner fails with ClassCastException.
 */
val Fragment.et_content: EditText get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_content, EditText::class.java)
val Fragment.et_title: EditText get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_title, EditText::class.java)
val Fragment.iv_clear_title: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_clear_title, ImageView::class.java)
val Fragment.layout_content: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)
val Fragment.layout_title: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_title, ConstraintLayout::class.java)
val Fragment.root_view: LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, LinearLayout::class.java)
val Fragment.scroll_content_view: ScrollView get() = (this as ViewOwner).findViewByIdCached(this, R.id.scroll_content_view, ScrollView::class.java)
/**
 * The id and the class token must agree with the layout. Changing a view's type in the layout
 * means updating every one of the three declarations of that name.
 */
val Fragment.title_bar: TitleBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
val Fragment.tv_content_invalid_desc: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content_invalid_desc, TextView::class.java)
val Fragment.tv_content_limit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content_limit, TextView::class.java)
val Fragment.tv_title_invalid_desc: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_invalid_desc, TextView::class.java)
/**
 * As everywhere in this file, nothing is kept on the Fragment. Each read repeats the call, so code
 * that touches one view many times may hold it in a local.
 */
val Fragment.tv_title_limit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title_limit, TextView::class.java)
