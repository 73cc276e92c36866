/*
 * Gives any View typed shortcuts to the widgets of the device-group edit layout. Each property
 * passes its receiver, one R.id constant and the expected widget class to ViewFinder.find, and
 * returns whatever that call gives. Nothing is stored here. These are inline getters with no
 * backing field, so every read repeats the lookup, and a caller that touches a widget often can
 * keep the result in a local.
 */
package kotlinx.android.synthetic.main.fragment_device_group_edit.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * The class argument fixes the static type every caller sees. Changing AppBarLayout here changes
 * the type at all call sites, not just how the view is found.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.app_bar
    get() = ViewFinder.find(this, R.id.app_bar, AppBarLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.cl_bottom
    get() = ViewFinder.find(this, R.id.cl_bottom, ConstraintLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.imv
    get() = ViewFinder.find(this, R.id.imv, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.ll_title
    get() = ViewFinder.find(this, R.id.ll_title, LinearLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.public_toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tl_category
    get() = ViewFinder.find(this, R.id.tl_category, TabLayout::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_next
    get() = ViewFinder.find(this, R.id.tv_next, AppCompatTextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_text
    get() = ViewFinder.find(this, R.id.tv_text, AppCompatTextView::class.java)

/**
 * The same names (app_bar, ll_title, public_toolbar, tv_text, tv_title, tv_title_center and
 * view_back) are also declared on View in the guide view package. The import decides which
 * declaration is used, and importing the same name from both packages is an ambiguity error.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_title
    get() = ViewFinder.find(this, R.id.tv_title, AppCompatTextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_title_center
    get() = ViewFinder.find(this, R.id.tv_title_center, AppCompatTextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.view_back
    get() = ViewFinder.find(this, R.id.view_back, AppCompatImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.view_empty
    get() = ViewFinder.find(this, R.id.view_empty, ConstraintLayout::class.java)

/**
 * ViewPager2 is passed as the class, so callers get the pager type directly and can set an adapter
 * without casting.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.vp_devices
    get() = ViewFinder.find(this, R.id.vp_devices, ViewPager2::class.java)
