/*
 * Exposes the widgets of the device-group guide layout as properties on Activity and Fragment,
 * looked up through findViewByIdCached. Each public property casts its receiver to ViewOwner, then
 * inside run passes that owner, an R.id constant and the widget class to findViewByIdCached. The
 * private ViewOwner properties make the same call directly but are visible only in this file. No
 * state is kept here; whatever state exists lives behind findViewByIdCached. The Activity or
 * Fragment must implement ViewOwner before any property is read.
 */
package kotlinx.android.synthetic.main.fragment_device_group_guide

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Being private, this and the other ViewOwner properties cannot be reached from other files, which
 * use the Activity and Fragment properties below. The receiver is already a ViewOwner, so no cast
 * is needed.
 */
private val ViewOwner.app_bar
    get() = findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java)

private val ViewOwner.ll_title
    get() = findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java)

private val ViewOwner.public_toolbar
    get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.rv_groups
    get() = findViewByIdCached(this, R.id.rv_groups, RecyclerView::class.java)

private val ViewOwner.tv_text
    get() = findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java)

private val ViewOwner.tv_title
    get() = findViewByIdCached(this, R.id.tv_title, AppCompatTextView::class.java)

private val ViewOwner.tv_title_center
    get() = findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java)

private val ViewOwner.view_back
    get() = findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java)

/**
 * EXTENSION_SHADOWED_BY_MEMBER is silenced because a member property with the same name on the
 * receiver type would take precedence over this extension. UNCHECKED_CAST and USELESS_CAST cover
 * the cast to ViewOwner.
 */
@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * The cast uses plain as, so an Activity that does not implement ViewOwner throws
 * ClassCastException on the first read rather than yielding null. Inside run, this is the
 * ViewOwner, and that is what gets passed on.
 */
inline val Activity.app_bar
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Activity.ll_title
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Activity.public_toolbar
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * Typed as RecyclerView, so callers can attach an adapter or layout manager to it without casting.
 */
inline val Activity.rv_groups
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.rv_groups, RecyclerView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Activity.tv_text
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Activity.tv_title
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Activity.tv_title_center
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * Like every getter here, this one has no backing field, so each read runs the cast and the lookup
 * again.
 */
inline val Activity.view_back
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * The Fragment properties mirror the Activity ones id for id and class for class, and the View
 * package repeats the same eight. Adding a widget means adding it to each set that should reach
 * it.
 */
inline val Fragment.app_bar
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.app_bar, AppBarLayout::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Fragment.ll_title
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.ll_title, LinearLayout::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Fragment.public_toolbar
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * A Fragment that is not a ViewOwner fails here the same way, with ClassCastException from the
 * cast.
 */
inline val Fragment.rv_groups
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.rv_groups, RecyclerView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Fragment.tv_text
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Fragment.tv_title
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val Fragment.tv_title_center
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java) }

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * Whether the result can be null, for example before the Fragment's view exists, depends on
 * findViewByIdCached, not on this getter.
 */
inline val Fragment.view_back
    get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java) }
