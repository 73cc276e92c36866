package kotlinx.android.synthetic.main.lm_camera_album_item_title

// Activities and fragments are treated as the cached view owner for these lookups.
private val com.cytavel.kace.ViewOwner.checkbox: android.widget.CheckBox
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

/**
 * Private getters on the com.cytavel.kace.ViewOwner receiver are visible only in this file; elsewhere, use
 * the Activity and Fragment getters below.
 */
private val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The cast throws ClassCastException on first read when the activity is not a com.cytavel.kace.ViewOwner,
 * and the compiler cannot catch this.
 */
val android.app.Activity.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The cast applies to the Fragment object itself, not to its root view, so the fragment class must
 * be a com.cytavel.kace.ViewOwner.
 */
val androidx.fragment.app.Fragment.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
