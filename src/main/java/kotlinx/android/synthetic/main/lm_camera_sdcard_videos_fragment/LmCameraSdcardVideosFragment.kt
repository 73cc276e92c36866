/*
 * Maps each of thirteen view ids from the camera module's R class to a typed extension property,
 * declared three times: privately on ViewOwner, and publicly on Activity and on Fragment. No
 * getter does work of its own; each hands the receiver, the id and the expected view class to
 * findViewByIdCached and returns what that call yields. Nothing here stores the result, so each
 * property read calls findViewByIdCached again. The public getters are inline, so their bodies are
 * copied into every caller.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private getters call findViewByIdCached on the ViewOwner receiver implicitly and also pass
 * it as the first argument. The public getters below do not go through them; they repeat the same
 * call. A change to an id or a view class must therefore be made in all three sets.
 */
private val ViewOwner.fl_container: ConstraintLayout
    inline get() = findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)
private val ViewOwner.fl_content: FrameLayout
    inline get() = findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)
private val ViewOwner.layout_download_info: ConstraintLayout
    inline get() = findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)
private val ViewOwner.layout_empty: View
    inline get() = findViewByIdCached(this, R.id.layout_empty, View::class.java)
private val ViewOwner.layout_recycler: LinearLayout
    inline get() = findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)
private val ViewOwner.public_nav: ImageView
    inline get() = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
private val ViewOwner.public_toolbar: Toolbar
    inline get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
private val ViewOwner.public_toolbar_back: FrameLayout
    inline get() = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
private val ViewOwner.rv_items: RecyclerView
    inline get() = findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)
private val ViewOwner.tv_date_picker: TextView
    inline get() = findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)
private val ViewOwner.tv_download_hint: TextView
    inline get() = findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)
private val ViewOwner.tv_download_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)
private val ViewOwner.tv_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
/**
 * Each Activity getter casts the receiver to ViewOwner with a plain as, so the Activity must
 * implement ViewOwner; otherwise the read throws ClassCastException rather than returning null.
 * The Activity is passed both as receiver and as first argument. The return types are written
 * fully qualified but name the same classes as the imports.
 */
val Activity.fl_container: androidx.constraintlayout.widget.ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)
val Activity.fl_content: android.widget.FrameLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)
val Activity.layout_download_info: androidx.constraintlayout.widget.ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)
/**
 * layout_empty is typed only as View in every set, so callers get nothing layout-specific without
 * a cast; the class argument and the declared type must stay in step.
 */
val Activity.layout_empty: android.view.View
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_empty, View::class.java)
val Activity.layout_recycler: android.widget.LinearLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)
val Activity.public_nav: android.widget.ImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
val Activity.public_toolbar: androidx.appcompat.widget.Toolbar
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
val Activity.public_toolbar_back: android.widget.FrameLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
val Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)
val Activity.tv_date_picker: android.widget.TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)
val Activity.tv_download_hint: android.widget.TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)
val Activity.tv_download_title: android.widget.TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)
val Activity.tv_title: android.widget.TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
/**
 * The Fragment getters follow the same cast rule as the Activity ones: a Fragment that does not
 * implement ViewOwner fails with ClassCastException on the first read. What the lookup returns
 * when the fragment has no view yet depends on findViewByIdCached, not on this code.
 */
val Fragment.fl_container: ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container, ConstraintLayout::class.java)
val Fragment.fl_content: FrameLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_content, FrameLayout::class.java)
val Fragment.layout_download_info: ConstraintLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_download_info, ConstraintLayout::class.java)
val Fragment.layout_empty: View
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_empty, View::class.java)
val Fragment.layout_recycler: LinearLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_recycler, LinearLayout::class.java)
val Fragment.public_nav: ImageView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
val Fragment.public_toolbar: Toolbar
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)
val Fragment.public_toolbar_back: FrameLayout
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)
/**
 * rv_items is the only RecyclerView here; the id must refer to a RecyclerView in the layout,
 * because both the class passed and the declared return type assume it.
 */
val Fragment.rv_items: RecyclerView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)
val Fragment.tv_date_picker: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_date_picker, TextView::class.java)
val Fragment.tv_download_hint: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_download_hint, TextView::class.java)
val Fragment.tv_download_title: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_download_title, TextView::class.java)
/**
 * tv_title ends the Fragment set. An id added to the layout needs a getter in each of the three
 * sets to keep them matching.
 */
val Fragment.tv_title: TextView
    inline get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
