/*
 * Gives the same eleven ids as properties on any View receiver. Each getter calls a private helper
 * that passes the receiver view, the id and the expected class to ViewFinder.find. Code that holds
 * only an inflated view, with no Activity or Fragment implementing ViewOwner, can still reach
 * these widgets this way.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_detection_setting.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * No cast is needed here, because the receiver is already a View. The view the caller holds is the
 * first argument to ViewFinder.find, so which view a lookup starts from is up to the call site.
 */
private fun View.getBtnLater(): Button {
    return ViewFinder.find(this, R.id.btnLater, android.widget.Button::class.java)
}

private fun View.getBtnNext(): Button {
    return ViewFinder.find(this, R.id.btnNext, android.widget.Button::class.java)
}

private fun View.getIvBack(): ImageView {
    return ViewFinder.find(this, R.id.ivBack, android.widget.ImageView::class.java)
}

private fun View.getPublic_appbar(): AppBarLayout {
    return ViewFinder.find(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
}

private fun View.getPublic_toolbar(): Toolbar {
    return ViewFinder.find(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
}

/**
 * As in the Activity set, the two RecyclerView helpers differ only by id. A swapped id would
 * compile without error.
 */
private fun View.getRvDetectionEvents(): RecyclerView {
    return ViewFinder.find(this, R.id.rvDetectionEvents, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun View.getRvRecordPush(): RecyclerView {
    return ViewFinder.find(this, R.id.rvRecordPush, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun View.getScrollView(): NestedScrollView {
    return ViewFinder.find(this, R.id.scrollView, androidx.core.widget.NestedScrollView::class.java)
}

private fun View.getTvDetectionEventsTitle(): TextView {
    return ViewFinder.find(this, R.id.tvDetectionEventsTitle, android.widget.TextView::class.java)
}

private fun View.getTvRecordPushTitle(): TextView {
    return ViewFinder.find(this, R.id.tvRecordPushTitle, android.widget.TextView::class.java)
}

private fun View.getTvTitle(): TextView {
    return ViewFinder.find(this, R.id.tvTitle, android.widget.TextView::class.java)
}

/**
 * These share names with the Activity and Fragment properties. A call site gets these only by
 * importing this view package. Each read calls ViewFinder.find again, since there is no backing field.
 */
val View.btnLater: Button
    get() = getBtnLater()
val View.btnNext: Button
    get() = getBtnNext()
val View.ivBack: ImageView
    get() = getIvBack()
val View.public_appbar: AppBarLayout
    get() = getPublic_appbar()
val View.public_toolbar: Toolbar
    get() = getPublic_toolbar()
val View.rvDetectionEvents: RecyclerView
    get() = getRvDetectionEvents()
val View.rvRecordPush: RecyclerView
    get() = getRvRecordPush()
val View.scrollView: NestedScrollView
    get() = getScrollView()
val View.tvDetectionEventsTitle: TextView
    get() = getTvDetectionEventsTitle()
val View.tvRecordPushTitle: TextView
    get() = getTvRecordPushTitle()
/**
 * Like every getter here, tvTitle keeps no result between reads. Callers that read it many times,
 * such as in a loop, make one ViewFinder.find call per read.
 */
val View.tvTitle: TextView
    get() = getTvTitle()
