/*
 * Provides typed accessors for the loading-wait screen's widgets in the same three forms as the
 * range-setting file. These are private ViewOwner getters, plus public Activity and Fragment
 * getters that cast to ViewOwner and call findViewByIdCached. Each getter returns the lookup
 * result as its declared type. Because the properties are inline, none of them stores anything.
 */
@file:JvmName("FragmentLoadingWaitKt")

package kotlinx.android.synthetic.main.fragment_loading_wait

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * btn_confirm is typed as TextView rather than Button, so callers get only TextView members from
 * it.
 */
private inline val com.cytavel.kace.ViewOwner.btn_confirm: android.widget.TextView
    get() = findViewByIdCached(this, R.id.btn_confirm, android.widget.TextView::class.java)

private inline val com.cytavel.kace.ViewOwner.spinView: com.evririo.melnovik.common.ui.loading.SpinView
    get() = findViewByIdCached(this, R.id.spinView, com.evririo.melnovik.common.ui.loading.SpinView::class.java)

private inline val com.cytavel.kace.ViewOwner.title_area: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(this, R.id.title_area, androidx.constraintlayout.widget.ConstraintLayout::class.java)

private inline val com.cytavel.kace.ViewOwner.tv_info: android.widget.TextView
    get() = findViewByIdCached(this, R.id.tv_info, android.widget.TextView::class.java)

/**
 * Reading any of these from an Activity that does not implement ViewOwner throws
 * ClassCastException at the cast, before any lookup runs.
 */
public inline val android.app.Activity.btn_confirm: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_confirm, android.widget.TextView::class.java) }

public inline val android.app.Activity.spinView: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spinView, com.evririo.melnovik.common.ui.loading.SpinView::class.java) }

public inline val android.app.Activity.title_area: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_area, androidx.constraintlayout.widget.ConstraintLayout::class.java) }

public inline val android.app.Activity.tv_info: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_info, android.widget.TextView::class.java) }

/**
 * The Fragment form passes the fragment itself, cast to ViewOwner, so it has the same requirement
 * as the Activity form.
 */
public inline val androidx.fragment.app.Fragment.btn_confirm: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.btn_confirm, android.widget.TextView::class.java) }

public inline val androidx.fragment.app.Fragment.spinView: com.evririo.melnovik.common.ui.loading.SpinView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.spinView, com.evririo.melnovik.common.ui.loading.SpinView::class.java) }

public inline val androidx.fragment.app.Fragment.title_area: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.title_area, androidx.constraintlayout.widget.ConstraintLayout::class.java) }

public inline val androidx.fragment.app.Fragment.tv_info: android.widget.TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_info, android.widget.TextView::class.java) }
