/*
 * Exposes the five views of the AI filter dialog fragment layout as typed read-only properties on
 * ViewOwner, Activity and Fragment: two buttons, a RecyclerView and two text views. The call path
 * matches the fence dialog file. Activity and Fragment getters cast the receiver to ViewOwner,
 * then each getter calls findViewByIdCached with the owner, an R.id from the camera module and the
 * expected class. Nothing is stored between reads.
 */
@file:JvmName("LmCameraFilterAiDialogFragmentKt")

package kotlinx.android.synthetic.main.lm_camera_filter_ai_dialog_fragment

/**
 * btn_cancel and btn_confirm resolve to the same R.id integers the fence dialog package uses,
 * since R ids are shared across a module's layouts. Which button comes back depends only on the
 * view tree the owner's lookup covers.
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
 * Declared as the androidx RecyclerView, so the class argument must stay in step with the widget
 * type used in the layout.
 */
private val com.cytavel.kace.ViewOwner.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.rv_items,
            androidx.recyclerview.widget.RecyclerView::class.java)
    }

private val com.cytavel.kace.ViewOwner.tv_select_all: android.widget.TextView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.tv_select_all,
            android.widget.TextView::class.java)
    }

private val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView
    get() {
        return findViewByIdCached(this,
            com.drabevan.module.camera.R.id.tv_title,
            android.widget.TextView::class.java)
    }

/**
 * These Activity and Fragment getters share the names btn_cancel and btn_confirm with the fence
 * dialog package. A file that imports both packages needs an explicit import or an alias to choose
 * one.
 */
public val android.app.Activity.btn_cancel: android.widget.Button
    get() {
        // The cast is unchecked. Reading this from an Activity that is not a com.cytavel.kace.ViewOwner
        // throws ClassCastException.
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_cancel,
            android.widget.Button::class.java)
    }

public val android.app.Activity.btn_confirm: android.widget.Button
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.btn_confirm,
            android.widget.Button::class.java)
    }

public val android.app.Activity.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.rv_items,
            androidx.recyclerview.widget.RecyclerView::class.java)
    }

public val android.app.Activity.tv_select_all: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tv_select_all,
            android.widget.TextView::class.java)
    }

public val android.app.Activity.tv_title: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tv_title,
            android.widget.TextView::class.java)
    }

public val androidx.fragment.app.Fragment.btn_cancel: android.widget.Button
    get() {
        // A Fragment reading these getters must be a com.cytavel.kace.ViewOwner, or the cast throws
        // ClassCastException.
        val owner = this as com.cytavel.kace.ViewOwner
        // As in the Activity form, the receiver and the first argument are the same cast object,
        // and the Fragment's own view property is not consulted.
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

public val androidx.fragment.app.Fragment.rv_items: androidx.recyclerview.widget.RecyclerView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.rv_items,
            androidx.recyclerview.widget.RecyclerView::class.java)
    }

public val androidx.fragment.app.Fragment.tv_select_all: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tv_select_all,
            android.widget.TextView::class.java)
    }

public val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() {
        val owner = this as com.cytavel.kace.ViewOwner
        // tv_title is a different id from the fence dialog's tvTitle, so a lookup through this
        // getter never returns a view declared only as tvTitle.
        return owner.findViewByIdCached(owner,
            com.drabevan.module.camera.R.id.tv_title,
            android.widget.TextView::class.java)
    }
