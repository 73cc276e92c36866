/*
 * Gives typed, read-only access to the six views of the terms and privacy layout, each found by
 * its id in com.evririo.melnovik.R. Every property is a getter with no backing field, so each read
 * calls findViewByIdCached again with the receiver, the id and the expected class. The same six
 * ids are offered three ways: privately on ViewOwner, and publicly on Activity and Fragment, which
 * first cast their receiver to ViewOwner. The JVM class name is fixed to FragmentTermsPrivacyKt,
 * so Java code calls these getters on that class.
 */
@file:JvmName("FragmentTermsPrivacyKt")

package kotlinx.android.synthetic.main.fragment_terms_privacy

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.titlebar.TitleBar

/**
 * findViewByIdCached is called unqualified, so it resolves on the ViewOwner receiver; the class
 * argument must name the same type the property declares.
 */
private val ViewOwner.cell_privacy_policy: CommonCell
  get() = findViewByIdCached(this, R.id.cell_privacy_policy, CommonCell::class.java)

private val ViewOwner.cell_terms_of_usage: CommonCell
  get() = findViewByIdCached(this, R.id.cell_terms_of_usage, CommonCell::class.java)

private val ViewOwner.title_bar: TitleBar
  get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_repeal: TextView
  get() = findViewByIdCached(this, R.id.tv_repeal, TextView::class.java)

private val ViewOwner.vw_shadow_done: View
  get() = findViewByIdCached(this, R.id.vw_shadow_done, View::class.java)

private val ViewOwner.vw_shadow_up: View
  get() = findViewByIdCached(this, R.id.vw_shadow_up, View::class.java)

/**
 * The cast is not checked at compile time, so reading this on an Activity that does not implement
 * ViewOwner throws ClassCastException.
 */
public val Activity.cell_privacy_policy: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_privacy_policy, CommonCell::class.java)

public val Activity.cell_terms_of_usage: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_terms_of_usage, CommonCell::class.java)

public val Activity.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_repeal: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_repeal, TextView::class.java)

public val Activity.vw_shadow_done: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vw_shadow_done, View::class.java)

public val Activity.vw_shadow_up: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vw_shadow_up, View::class.java)

/**
 * Same contract as the Activity form, except that the Fragment itself must implement ViewOwner.
 */
public val Fragment.cell_privacy_policy: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_privacy_policy, CommonCell::class.java)

public val Fragment.cell_terms_of_usage: CommonCell
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.cell_terms_of_usage, CommonCell::class.java)

public val Fragment.title_bar: TitleBar
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_repeal: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_repeal, TextView::class.java)

public val Fragment.vw_shadow_done: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vw_shadow_done, View::class.java)

public val Fragment.vw_shadow_up: View
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.vw_shadow_up, View::class.java)
