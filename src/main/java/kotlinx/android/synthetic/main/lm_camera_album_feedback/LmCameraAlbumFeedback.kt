/*
 * Binds thirteen widgets of the album feedback layout (app bar and toolbar pieces, a RecyclerView,
 * an error and retry block, and the tv_commit and tv_recall texts) to properties on three receiver
 * types. There are private ViewOwner extensions, and public Activity and Fragment extensions that
 * share the same names. Every getter forwards to ViewOwner.findViewByIdCached with the owner, an
 * id from the camera module's R and the widget class, and the public ones first cast their
 * receiver to ViewOwner. No state lives in this file, so lookup behaviour, including any reuse
 * between calls, belongs to the ViewOwner implementation.
 */
package kotlinx.android.synthetic.main.lm_camera_album_feedback

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner variants pass the receiver as it is, with no cast, and state the generic
 * type explicitly. They cannot be seen outside this file.
 */
private val ViewOwner.error_image: ImageView
    get() = this.findViewByIdCached<ImageView>(this, R.id.error_image,
            android.widget.ImageView::class.`java`)

private val ViewOwner.error_text: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.error_text,
            android.widget.TextView::class.`java`)

/**
 * Typed as LinearLayout; if the view with this id in the layout is another class, the outcome is
 * decided by findViewByIdCached.
 */
private val ViewOwner.ll_retry_view: LinearLayout
    get() = this.findViewByIdCached<LinearLayout>(this, R.id.ll_retry_view,
            android.widget.LinearLayout::class.`java`)

private val ViewOwner.ll_toolbar_right: FrameLayout
    get() = this.findViewByIdCached<FrameLayout>(this, R.id.ll_toolbar_right,
            android.widget.FrameLayout::class.`java`)

/**
 * AppBarLayout comes from the Material components library, so the class object passed is the
 * com.google.android.material type rather than a framework widget.
 */
private val ViewOwner.public_appbar: AppBarLayout
    get() = this.findViewByIdCached<AppBarLayout>(this, R.id.public_appbar,
            com.google.android.material.appbar.AppBarLayout::class.`java`)

private val ViewOwner.public_nav: ImageView
    get() = this.findViewByIdCached<ImageView>(this, R.id.public_nav,
            android.widget.ImageView::class.`java`)

/**
 * The class literal names the androidx.appcompat Toolbar, the same type as the declared property,
 * not android.widget.Toolbar.
 */
private val ViewOwner.public_toolbar: Toolbar
    get() = this.findViewByIdCached<Toolbar>(this, R.id.public_toolbar,
            androidx.appcompat.widget.Toolbar::class.`java`)

private val ViewOwner.public_toolbar_back: FrameLayout
    get() = this.findViewByIdCached<FrameLayout>(this, R.id.public_toolbar_back,
            android.widget.FrameLayout::class.`java`)

private val ViewOwner.public_toolbar_title: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.public_toolbar_title,
            android.widget.TextView::class.`java`)

/**
 * The getter only locates the RecyclerView; it sets no adapter or layout manager.
 */
private val ViewOwner.recycler_view: RecyclerView
    get() = this.findViewByIdCached<RecyclerView>(this, R.id.recycler_view,
            androidx.recyclerview.widget.RecyclerView::class.`java`)

private val ViewOwner.retry_button: Button
    get() = this.findViewByIdCached<Button>(this, R.id.retry_button,
            android.widget.Button::class.`java`)

private val ViewOwner.tv_commit: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_commit,
            android.widget.TextView::class.`java`)

private val ViewOwner.tv_recall: TextView
    get() = this.findViewByIdCached<TextView>(this, R.id.tv_recall,
            android.widget.TextView::class.`java`)

/**
 * In these Activity variants, each cast throws ClassCastException when the Activity does not
 * implement ViewOwner, so every one of these getters needs an Activity that does.
 */
public val Activity.error_image: ImageView
    get() {
        val receiver = this as ViewOwner
        // The generic type is inferred from the return type here, whereas the private variants
        // state it.
        return receiver.findViewByIdCached(receiver, R.id.error_image,
                android.widget.ImageView::class.`java`)
    }

public val Activity.error_text: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.error_text,
                android.widget.TextView::class.`java`)
    }

public val Activity.ll_retry_view: LinearLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.ll_retry_view,
                android.widget.LinearLayout::class.`java`)
    }

public val Activity.ll_toolbar_right: FrameLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.ll_toolbar_right,
                android.widget.FrameLayout::class.`java`)
    }

/**
 * The name is shared with the Fragment property below; Kotlin picks by receiver type, so inside an
 * Activity subclass this one applies.
 */
public val Activity.public_appbar: AppBarLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_appbar,
                com.google.android.material.appbar.AppBarLayout::class.`java`)
    }

public val Activity.public_nav: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_nav,
                android.widget.ImageView::class.`java`)
    }

public val Activity.public_toolbar: Toolbar
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar,
                androidx.appcompat.widget.Toolbar::class.`java`)
    }

public val Activity.public_toolbar_back: FrameLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar_back,
                android.widget.FrameLayout::class.`java`)
    }

public val Activity.public_toolbar_title: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar_title,
                android.widget.TextView::class.`java`)
    }

/**
 * Reading this twice calls findViewByIdCached twice; whether the second call reuses the first
 * result is up to ViewOwner.
 */
public val Activity.recycler_view: RecyclerView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.recycler_view,
                androidx.recyclerview.widget.RecyclerView::class.`java`)
    }

/**
 * Typed as android.widget.Button, so callers get Button methods without a further cast.
 */
public val Activity.retry_button: Button
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.retry_button,
                android.widget.Button::class.`java`)
    }

public val Activity.tv_commit: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.tv_commit,
                android.widget.TextView::class.`java`)
    }

/**
 * This is the last Activity getter; the Fragment block below repeats all thirteen ids in the same
 * order.
 */
public val Activity.tv_recall: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.tv_recall,
                android.widget.TextView::class.`java`)
    }

/**
 * In these Fragment variants, the Fragment itself, not its host Activity, must implement
 * ViewOwner, or the cast throws ClassCastException.
 */
public val Fragment.error_image: ImageView
    get() {
        val receiver = this as ViewOwner
        // The Fragment, not its view, is passed as the owner, so the lookup scope comes from how
        // the Fragment implements ViewOwner.
        return receiver.findViewByIdCached(receiver, R.id.error_image,
                android.widget.ImageView::class.`java`)
    }

public val Fragment.error_text: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.error_text,
                android.widget.TextView::class.`java`)
    }

public val Fragment.ll_retry_view: LinearLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.ll_retry_view,
                android.widget.LinearLayout::class.`java`)
    }

public val Fragment.ll_toolbar_right: FrameLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.ll_toolbar_right,
                android.widget.FrameLayout::class.`java`)
    }

/**
 * This is the Material AppBarLayout again; for a Fragment layout without R.id.public_appbar, the
 * result is left to findViewByIdCached.
 */
public val Fragment.public_appbar: AppBarLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_appbar,
                com.google.android.material.appbar.AppBarLayout::class.`java`)
    }

public val Fragment.public_nav: ImageView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_nav,
                android.widget.ImageView::class.`java`)
    }

/**
 * This uses the appcompat Toolbar, matching the type of the Activity variant.
 */
public val Fragment.public_toolbar: Toolbar
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar,
                androidx.appcompat.widget.Toolbar::class.`java`)
    }

public val Fragment.public_toolbar_back: FrameLayout
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar_back,
                android.widget.FrameLayout::class.`java`)
    }

public val Fragment.public_toolbar_title: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.public_toolbar_title,
                android.widget.TextView::class.`java`)
    }

/**
 * When both an Activity and its Fragment expose recycler_view, the view returned depends on which
 * receiver is used, since each casts itself to ViewOwner.
 */
public val Fragment.recycler_view: RecyclerView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.recycler_view,
                androidx.recyclerview.widget.RecyclerView::class.`java`)
    }

public val Fragment.retry_button: Button
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.retry_button,
                android.widget.Button::class.`java`)
    }

public val Fragment.tv_commit: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.tv_commit,
                android.widget.TextView::class.`java`)
    }

/**
 * This is the final getter; like the rest, it adds no null handling of its own.
 */
public val Fragment.tv_recall: TextView
    get() {
        val receiver = this as ViewOwner
        return receiver.findViewByIdCached(receiver, R.id.tv_recall,
                android.widget.TextView::class.`java`)
    }
