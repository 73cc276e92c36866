/*
 * Exposes the add-failure screen's views as properties on Activity and androidx Fragment: text,
 * warning, icon, two retry-named TextViews, a SpinView, a TitleBar and a context label. Every
 * public getter casts its receiver to ViewOwner and calls findViewByIdCached with the owner, an
 * R.id constant and the expected class. The getters have no backing field, so repeated reads
 * repeat the call. The JvmName annotation sets the JVM class name that holds these top-level
 * properties for Java callers.
 */
@file:JvmName("FragmentAddFailKt")

package kotlinx.android.synthetic.main.fragment_add_fail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.id_addfail_txt
  get() = findViewByIdCached(this, R.id.id_addfail_txt, TextView::class.java)


private val ViewOwner.id_addfail_warning
  get() = findViewByIdCached(this, R.id.id_addfail_warning, TextView::class.java)


private val ViewOwner.iv_fail_icon
  get() = findViewByIdCached(this, R.id.iv_fail_icon, ImageView::class.java)


private val ViewOwner.retryBut
  get() = findViewByIdCached(this, R.id.retryBut, TextView::class.java)


private val ViewOwner.spinView
  get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)


private val ViewOwner.titleBar
  get() = findViewByIdCached(this, R.id.titleBar, TitleBar::class.java)


private val ViewOwner.tv_fail_context
  get() = findViewByIdCached(this, R.id.tv_fail_context, TextView::class.java)


private val ViewOwner.tv_retry
  get() = findViewByIdCached(this, R.id.tv_retry, TextView::class.java)


/**
 * A receiver that does not implement ViewOwner throws ClassCastException here, and likewise in
 * every getter below.
 */
public val Activity.id_addfail_txt
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.id_addfail_txt, TextView::class.java) }


public val Activity.id_addfail_warning
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.id_addfail_warning, TextView::class.java) }


public val Activity.iv_fail_icon
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_fail_icon, ImageView::class.java) }


/**
 * retryBut is requested as a TextView, as is tv_retry below. They are distinct ids, so changing
 * one leaves the other's lookup untouched.
 */
public val Activity.retryBut
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.retryBut, TextView::class.java) }


/**
 * The class arguments here and in titleBar are the app's own SpinView and TitleBar types, imported
 * from its common ui packages.
 */
public val Activity.spinView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spinView, SpinView::class.java) }


public val Activity.titleBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.titleBar, TitleBar::class.java) }


public val Activity.tv_fail_context
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_fail_context, TextView::class.java) }


public val Activity.tv_retry
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_retry, TextView::class.java) }


/**
 * The Fragment getters mirror the Activity ones id for id, and a Fragment subclass must implement
 * ViewOwner for the cast to succeed.
 */
public val androidx.fragment.app.Fragment.id_addfail_txt
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.id_addfail_txt, TextView::class.java) }


public val androidx.fragment.app.Fragment.id_addfail_warning
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.id_addfail_warning, TextView::class.java) }


public val androidx.fragment.app.Fragment.iv_fail_icon
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_fail_icon, ImageView::class.java) }


public val androidx.fragment.app.Fragment.retryBut
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.retryBut, TextView::class.java) }


public val androidx.fragment.app.Fragment.spinView
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spinView, SpinView::class.java) }


public val androidx.fragment.app.Fragment.titleBar
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.titleBar, TitleBar::class.java) }


public val androidx.fragment.app.Fragment.tv_fail_context
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_fail_context, TextView::class.java) }


/**
 * Adding a view to this layout means adding matching Activity and Fragment getters with the same
 * id and class.
 */
public val androidx.fragment.app.Fragment.tv_retry
  get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_retry, TextView::class.java) }
