/*
 * Gives any View typed access to the device-group guide layout's widgets. It hands the receiver,
 * an R.id and the widget class to ViewFinder.find, keeps no state, and reruns the lookup on every
 * read.
 */
package kotlinx.android.synthetic.main.fragment_device_group_guide.view

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * If a View subclass declares a member with the same name, calls on that subclass bind to the
 * member and skip this extension. The suppression keeps that case free of warnings.
 */
@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.app_bar
    get() = ViewFinder.find(this, R.id.app_bar, AppBarLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.ll_title
    get() = ViewFinder.find(this, R.id.ll_title, LinearLayout::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.public_toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * This package declares rv_groups but no vp_devices, unlike the edit view package. Code that moves
 * between the two layouts must change its imports as well as the widget names it uses.
 */
inline val View.rv_groups
    get() = ViewFinder.find(this, R.id.rv_groups, RecyclerView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.tv_text
    get() = ViewFinder.find(this, R.id.tv_text, AppCompatTextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.tv_title
    get() = ViewFinder.find(this, R.id.tv_title, AppCompatTextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
inline val View.tv_title_center
    get() = ViewFinder.find(this, R.id.tv_title_center, AppCompatTextView::class.java)

@Suppress(
    "NOTHING_TO_INLINE",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "UNCHECKED_CAST",
    "USELESS_CAST"
)
/**
 * Both view packages map view_back to AppCompatImageView, so callers keep the same type whichever
 * layout they import from.
 */
inline val View.view_back
    get() = ViewFinder.find(this, R.id.view_back, AppCompatImageView::class.java)
