/*
 * Gives any View the same fifteen typed view properties that the sibling file gives Activity and
 * Fragment receivers. Each getter calls ViewFinder.find with the view itself, an R.id constant and
 * the expected class. Nothing is kept between reads, so each access performs a new lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_hourly_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The View-receiver versions live in the .view package so they can reuse the same names as the
 * Activity and Fragment ones. The receiver is passed to ViewFinder.find as-is, with no cast, so any View can
 * call them.
 */
public val View.fl_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fl_container, ConstraintLayout::class.java)

/**
 * No ViewOwner cast is made here, so a read cannot fail with ClassCastException. What happens when
 * the id is not under this view is up to ViewFinder.find.
 */
public val View.fl_content: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_content, FrameLayout::class.java)

public val View.iv_download: ImageView
    get() = ViewFinder.find(this, R.id.iv_download, ImageView::class.java)

public val View.iv_right: ImageView
    get() = ViewFinder.find(this, R.id.iv_right, ImageView::class.java)

public val View.layout_download: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_download, ConstraintLayout::class.java)

public val View.layout_empty: View
    get() = ViewFinder.find(this, R.id.layout_empty, View::class.java)

public val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.right_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.right_layout, FrameLayout::class.java)

/**
 * Because the lookup repeats on every read, code that uses rv_items several times may keep the
 * result in a local val.
 */
public val View.rv_items: RecyclerView
    get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)

public val View.tv_download: TextView
    get() = ViewFinder.find(this, R.id.tv_download, TextView::class.java)

public val View.tv_download_count: TextView
    get() = ViewFinder.find(this, R.id.tv_download_count, TextView::class.java)

public val View.tv_right: TextView
    get() = ViewFinder.find(this, R.id.tv_right, TextView::class.java)

/**
 * The declared type and the class literal must agree with each other and with the layout. The
 * compiler checks neither against the view that R.id.tv_title names.
 */
public val View.tv_title: TextView
    get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
