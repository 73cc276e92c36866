package kotlinx.android.synthetic.main.lm_camera_album_item_title2

// Activities and fragments are treated as the cached view owner for these lookups.
private val com.cytavel.kace.ViewOwner.checkbox: android.widget.CheckBox
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

private val com.cytavel.kace.ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The lm_camera_album_item_title package declares the same names on Activity and Fragment with the
 * same R.id values, so import only one of the two packages per file.
 */
val android.app.Activity.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)

/**
 * The fragment itself is cast, so a fragment that is not a com.cytavel.kace.ViewOwner fails at runtime on
 * first access.
 */
val androidx.fragment.app.Fragment.checkbox: android.widget.CheckBox
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.checkbox, android.widget.CheckBox::class.java)

val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as com.cytavel.kace.ViewOwner).findViewByIdCached(this, com.drabevan.module.camera.R.id.tv_title, android.widget.TextView::class.java)
