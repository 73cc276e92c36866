/*
 * Exposes the six views of the fence dialog layout as typed read-only properties on ViewOwner,
 * Activity and Fragment. Every getter ends in the same call: findViewByIdCached with the owner, a
 * camera-module R.id and the expected view class. The Activity and Fragment forms first cast their
 * receiver to ViewOwner to get that owner. No getter has a backing field, so nothing is stored
 * here between reads, and any reuse of a found view is left to findViewByIdCached. The annotation
 * fixes the JVM class name, so Java callers see these getters as static methods of
 * LmCameraFenceDialogKt.
 */
@file:JvmName("LmCameraFenceDialogKt")

package kotlinx.android.synthetic.main.lm_camera_fence_dialog

/**
 * Private, so only code in this file can read the ViewOwner forms. The implicit receiver makes the
 * findViewByIdCached call and is also passed as its first argument, which is the same shape the
 * Activity and Fragment getters use after their cast.
 */
private val com.cytavel.kace.ViewOwner.btn_cancel: android.widget.Button
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.btn_cancel,
            android.widget.Button::class.java)
    }

private val com.cytavel.kace.ViewOwner.btn_confirm: android.widget.Button
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.btn_confirm,
            android.widget.Button::class.java)
    }

/**
 * The class literal fixes the returned type. If the layout changes this element from a
 * FrameLayout, the property type and the class argument must change together.
 */
private val com.cytavel.kace.ViewOwner.dialog_container: android.widget.FrameLayout
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.dialog_container,
            android.widget.FrameLayout::class.java)
    }

private val com.cytavel.kace.ViewOwner.imageView: android.widget.ImageView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.imageView,
            android.widget.ImageView::class.java)
    }

private val com.cytavel.kace.ViewOwner.tvAreaNotice: android.widget.TextView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.tvAreaNotice,
            android.widget.TextView::class.java)
    }

private val com.cytavel.kace.ViewOwner.tvTitle: android.widget.TextView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.tvTitle,
            android.widget.TextView::class.java)
    }

public val android.app.Activity.btn_cancel: android.widget.Button
    get() {
        // The compiler does not check this cast. An Activity that is not a com.cytavel.kace.ViewOwner
        // throws ClassCastException the first time any of these getters is read.
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_cancel,
            android.widget.Button::class.java)
    }

public val android.app.Activity.btn_confirm: android.widget.Button
    get() {
        // Each read repeats the cast and the lookup because the getter has no backing field, so
        // keep the result in a local when one view is used many times in a row.
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_confirm,
            android.widget.Button::class.java)
    }

public val android.app.Activity.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.dialog_container,
            android.widget.FrameLayout::class.java)
    }

public val android.app.Activity.imageView: android.widget.ImageView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.imageView,
            android.widget.ImageView::class.java)
    }

public val android.app.Activity.tvAreaNotice: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tvAreaNotice,
            android.widget.TextView::class.java)
    }

public val android.app.Activity.tvTitle: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tvTitle,
            android.widget.TextView::class.java)
    }

public val androidx.fragment.app.Fragment.btn_cancel: android.widget.Button
    get() {
        // The same cast rule applies here: a Fragment that is not a com.cytavel.kace.ViewOwner throws
        // ClassCastException when any of these getters is read.
        val owner = this as com.cytavel.kace.ViewOwner
        // The cast Fragment itself is the owner and nothing here reads Fragment.view, so which
        // view is found rests on how the Fragment implements findViewByIdCached.
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_cancel,
            android.widget.Button::class.java)
    }

public val androidx.fragment.app.Fragment.btn_confirm: android.widget.Button
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_confirm,
            android.widget.Button::class.java)
    }

public val androidx.fragment.app.Fragment.dialog_container: android.widget.FrameLayout
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.dialog_container,
            android.widget.FrameLayout::class.java)
    }

public val androidx.fragment.app.Fragment.imageView: android.widget.ImageView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.imageView,
            android.widget.ImageView::class.java)
    }

public val androidx.fragment.app.Fragment.tvAreaNotice: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tvAreaNotice,
            android.widget.TextView::class.java)
    }

public val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        // R.id.tvTitle is a module-wide id, so it is the same integer in every layout of the
        // camera module that declares tvTitle. The id alone does not tie this lookup to the fence
        // dialog.
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tvTitle,
            android.widget.TextView::class.java)
    }
