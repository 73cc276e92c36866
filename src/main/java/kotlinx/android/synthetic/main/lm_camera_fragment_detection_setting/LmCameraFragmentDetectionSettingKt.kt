/*
 * Exposes eleven widgets, each named by an R.id from the camera module, as read-only extension
 * properties on both Activity and Fragment. Each public getter casts its receiver to ViewOwner and
 * calls a private helper. The helper passes that owner, the widget's id and the expected widget
 * class to findViewByIdCached. The properties hold no state of their own, so every read goes
 * through that call. The cast is checked at run time, so an Activity or Fragment that does not
 * implement ViewOwner compiles fine but throws ClassCastException on its first property read.
 */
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
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Each helper pairs one id with one class, and its name mirrors the public property that calls it.
 * When a widget is added to this set, its id, its class and both the Activity and Fragment
 * properties must be added together.
 */
private fun ViewOwner.getBtnLater(): Button {
    return findViewByIdCached(this, R.id.btnLater, android.widget.Button::class.java)
}

private fun ViewOwner.getBtnNext(): Button {
    return findViewByIdCached(this, R.id.btnNext, android.widget.Button::class.java)
}

private fun ViewOwner.getIvBack(): ImageView {
    return findViewByIdCached(this, R.id.ivBack, android.widget.ImageView::class.java)
}

/**
 * The app bar and toolbar helpers name their classes by full package in the class argument. These
 * are the same types as the imported AppBarLayout and Toolbar, so the return type and the class
 * argument agree.
 */
private fun ViewOwner.getPublic_appbar(): AppBarLayout {
    return findViewByIdCached(this, R.id.public_appbar, com.google.android.material.appbar.AppBarLayout::class.java)
}

private fun ViewOwner.getPublic_toolbar(): Toolbar {
    return findViewByIdCached(this, R.id.public_toolbar, androidx.appcompat.widget.Toolbar::class.java)
}

/**
 * The two RecyclerView helpers differ only in their id. Swapping rvDetectionEvents and
 * rvRecordPush would still compile, because both return RecyclerView.
 */
private fun ViewOwner.getRvDetectionEvents(): RecyclerView {
    return findViewByIdCached(this, R.id.rvDetectionEvents, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun ViewOwner.getRvRecordPush(): RecyclerView {
    return findViewByIdCached(this, R.id.rvRecordPush, androidx.recyclerview.widget.RecyclerView::class.java)
}

private fun ViewOwner.getScrollView(): NestedScrollView {
    return findViewByIdCached(this, R.id.scrollView, androidx.core.widget.NestedScrollView::class.java)
}

private fun ViewOwner.getTvDetectionEventsTitle(): TextView {
    return findViewByIdCached(this, R.id.tvDetectionEventsTitle, android.widget.TextView::class.java)
}

private fun ViewOwner.getTvRecordPushTitle(): TextView {
    return findViewByIdCached(this, R.id.tvRecordPushTitle, android.widget.TextView::class.java)
}

private fun ViewOwner.getTvTitle(): TextView {
    return findViewByIdCached(this, R.id.tvTitle, android.widget.TextView::class.java)
}

// The Activity or Fragment is expected to implement the cached view lookup.
val Activity.btnLater: Button
    get() = (this as ViewOwner).getBtnLater()
/**
 * The Activity getters are resolved by the static type of the receiver. A call site typed as
 * Activity reaches this set, never the Fragment one, even though the names are the same.
 */
val Activity.btnNext: Button
    get() = (this as ViewOwner).getBtnNext()
val Activity.ivBack: ImageView
    get() = (this as ViewOwner).getIvBack()
val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).getPublic_appbar()
val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).getPublic_toolbar()
val Activity.rvDetectionEvents: RecyclerView
    get() = (this as ViewOwner).getRvDetectionEvents()
val Activity.rvRecordPush: RecyclerView
    get() = (this as ViewOwner).getRvRecordPush()
val Activity.scrollView: NestedScrollView
    get() = (this as ViewOwner).getScrollView()
val Activity.tvDetectionEventsTitle: TextView
    get() = (this as ViewOwner).getTvDetectionEventsTitle()
val Activity.tvRecordPushTitle: TextView
    get() = (this as ViewOwner).getTvRecordPushTitle()
val Activity.tvTitle: TextView
    get() = (this as ViewOwner).getTvTitle()
/**
 * A Fragment is not an Activity, so these properties do not clash with the Activity set of the
 * same names in this package. Here too, the ViewOwner cast is checked at each read rather than at
 * compile time.
 */
val Fragment.btnLater: Button
    get() = (this as ViewOwner).getBtnLater()
val Fragment.btnNext: Button
    get() = (this as ViewOwner).getBtnNext()
val Fragment.ivBack: ImageView
    get() = (this as ViewOwner).getIvBack()
val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).getPublic_appbar()
val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).getPublic_toolbar()
val Fragment.rvDetectionEvents: RecyclerView
    get() = (this as ViewOwner).getRvDetectionEvents()
val Fragment.rvRecordPush: RecyclerView
    get() = (this as ViewOwner).getRvRecordPush()
val Fragment.scrollView: NestedScrollView
    get() = (this as ViewOwner).getScrollView()
val Fragment.tvDetectionEventsTitle: TextView
    get() = (this as ViewOwner).getTvDetectionEventsTitle()
val Fragment.tvRecordPushTitle: TextView
    get() = (this as ViewOwner).getTvRecordPushTitle()
/**
 * The last property, like every other one, returns a non-null widget type. Whatever the helper
 * returns is handed to the caller unchanged.
 */
val Fragment.tvTitle: TextView
    get() = (this as ViewOwner).getTvTitle()
