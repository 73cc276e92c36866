package kotlinx.android.synthetic.main.lm_camera_fragment_detection_setting

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.a
import com.drabevan.module.camera.R

/**
 * Each helper pairs a view id with the class it expects back. The class argument and the declared
 * return type must be changed together.
 */
private fun a.getBtnLater(): Button {
    return findViewByIdCached(this, R.id.btnLater, android.widget.Button::class.java)
}

private fun a.getBtnNext(): Button {
    return findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java)
}

private fun a.getIvBack(): ImageView {
    return findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java)
}

private fun a.getPublic_appbar(): AppBarLayout {
    return findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
}

private fun a.getPublic_toolbar(): Toolbar {
    return findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
}

private fun a.getRvDetectionEvents(): RecyclerView {
    return findViewByIdCached(this, R.id.rvDetectionEvents, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun a.getRvRecordPush(): RecyclerView {
    return findViewByIdCached(this, R.id.rvRecordPush, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun a.getScrollView(): NestedScrollView {
    return findViewByIdCached(this, R.id.scrollView, androidx.core.widget.NestedScrollView::class.java)
}

private fun a.getTvDetectionEventsTitle(): TextView {
    return findViewByIdCached(this, R.id.tvDetectionEventsTitle, android.widget.TextView::class.java)
}

private fun a.getTvRecordPushTitle(): TextView {
    return findViewByIdCached(this, R.id.tvRecordPushTitle, android.widget.TextView::class.java)
}

private fun a.getTvTitle(): TextView {
    return findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java)
}

// The Activity or Fragment is expected to implement the cached view lookup.
val Activity.btnLater: Button
    get() = (this as a).getBtnLater()
/**
 * The cast is checked only at run time. Reading any of these properties on an Activity that is not
 * an a throws ClassCastException, not a compile error.
 */
val Activity.btnNext: Button
    get() = (this as a).getBtnNext()
val Activity.ivBack: ImageView
    get() = (this as a).getIvBack()
val Activity.public_appbar: AppBarLayout
    get() = (this as a).getPublic_appbar()
val Activity.public_toolbar: Toolbar
    get() = (this as a).getPublic_toolbar()
val Activity.rvDetectionEvents: RecyclerView
    get() = (this as a).getRvDetectionEvents()
val Activity.rvRecordPush: RecyclerView
    get() = (this as a).getRvRecordPush()
val Activity.scrollView: NestedScrollView
    get() = (this as a).getScrollView()
val Activity.tvDetectionEventsTitle: TextView
    get() = (this as a).getTvDetectionEventsTitle()
val Activity.tvRecordPushTitle: TextView
    get() = (this as a).getTvRecordPushTitle()
val Activity.tvTitle: TextView
    get() = (this as a).getTvTitle()
/**
 * A Fragment is not an Activity, so the same properties are declared again for it. The same
 * run-time cast rule applies: a Fragment that is not an a fails on first read.
 */
val Fragment.btnLater: Button
    get() = (this as a).getBtnLater()
val Fragment.btnNext: Button
    get() = (this as a).getBtnNext()
val Fragment.ivBack: ImageView
    get() = (this as a).getIvBack()
val Fragment.public_appbar: AppBarLayout
    get() = (this as a).getPublic_appbar()
val Fragment.public_toolbar: Toolbar
    get() = (this as a).getPublic_toolbar()
val Fragment.rvDetectionEvents: RecyclerView
    get() = (this as a).getRvDetectionEvents()
val Fragment.rvRecordPush: RecyclerView
    get() = (this as a).getRvRecordPush()
val Fragment.scrollView: NestedScrollView
    get() = (this as a).getScrollView()
val Fragment.tvDetectionEventsTitle: TextView
    get() = (this as a).getTvDetectionEventsTitle()
val Fragment.tvRecordPushTitle: TextView
    get() = (this as a).getTvRecordPushTitle()
val Fragment.tvTitle: TextView
    get() = (this as a).getTvTitle()
