/*
 * Gives Fragment and Activity receivers property access to the four views of the viewpager guide
 * dialog layout: a container frame, a ViewPager, a PageIndicatorView from com.rd and a bottom
 * button. Each public getter casts its receiver to ViewOwner and, inside run, calls that owner's
 * findViewByIdCached with the resource id and expected class. Every view also has a private
 * ViewOwner form that does the same lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_viewpager_guide_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.rd.PageIndicatorView

/**
 * The cast is not checked at compile time, so a Fragment that does not implement ViewOwner throws
 * ClassCastException when this is read. Inside run, this refers to the ViewOwner.
 */
val Fragment.dialog_container: FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java) }

private val ViewOwner.dialog_container: FrameLayout get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

/**
 * Activity receivers follow the same rule and must implement ViewOwner.
 */
val Activity.dialog_container: FrameLayout get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java) }

val Fragment.viewPager: ViewPager get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.viewPager, ViewPager::class.java) }

private val ViewOwner.viewPager: ViewPager get() = findViewByIdCached(this, R.id.viewPager, ViewPager::class.java)

val Activity.viewPager: ViewPager get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.viewPager, ViewPager::class.java) }

val Fragment.pageIndicatorView: PageIndicatorView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java) }

private val ViewOwner.pageIndicatorView: PageIndicatorView get() = findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java)

val Activity.pageIndicatorView: PageIndicatorView get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.pageIndicatorView, PageIndicatorView::class.java) }

val Fragment.btn_bottom: Button get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btn_bottom, Button::class.java) }

private val ViewOwner.btn_bottom: Button get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

val Activity.btn_bottom: Button get() = (this as ViewOwner).run { findViewByIdCached(this, R.id.btn_bottom, Button::class.java) }
