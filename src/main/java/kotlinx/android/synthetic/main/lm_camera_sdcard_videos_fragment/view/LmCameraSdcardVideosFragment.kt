/*
 * Exposes the same thirteen ids as typed extension properties on any View, for example an inflated
 * layout root or an item view. Each getter hands the receiver, the id and the expected class to
 * ViewFinder.find and returns its result; no cast to ViewOwner is involved. Because these live in
 * the .view package, callers import them separately from the Activity and Fragment ones.
 */
package kotlinx.android.synthetic.main.lm_camera_sdcard_videos_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * The receiver is the only view handed to ViewFinder.find, so the result depends on which view the
 * caller reads the property from.
 */
val View.fl_container: androidx.constraintlayout.widget.ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.fl_container, ConstraintLayout::class.java)
val View.fl_content: android.widget.FrameLayout
    inline get() = ViewFinder.find(this, R.id.fl_content, FrameLayout::class.java)
val View.layout_download_info: androidx.constraintlayout.widget.ConstraintLayout
    inline get() = ViewFinder.find(this, R.id.layout_download_info, ConstraintLayout::class.java)
val View.layout_empty: android.view.View
    inline get() = ViewFinder.find(this, R.id.layout_empty, View::class.java)
val View.layout_recycler: android.widget.LinearLayout
    inline get() = ViewFinder.find(this, R.id.layout_recycler, LinearLayout::class.java)
val View.public_nav: android.widget.ImageView
    inline get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)
val View.public_toolbar: androidx.appcompat.widget.Toolbar
    inline get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)
val View.public_toolbar_back: android.widget.FrameLayout
    inline get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)
val View.rv_items: androidx.recyclerview.widget.RecyclerView
    inline get() = ViewFinder.find(this, R.id.rv_items, RecyclerView::class.java)
val View.tv_date_picker: android.widget.TextView
    inline get() = ViewFinder.find(this, R.id.tv_date_picker, TextView::class.java)
val View.tv_download_hint: android.widget.TextView
    inline get() = ViewFinder.find(this, R.id.tv_download_hint, TextView::class.java)
val View.tv_download_title: android.widget.TextView
    inline get() = ViewFinder.find(this, R.id.tv_download_title, TextView::class.java)
/**
 * As in the other file, the declared type and the class argument must name the same class for each
 * id.
 */
val View.tv_title: android.widget.TextView
    inline get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
