/*
 * Exposes four Buttons and two ConstraintLayout Groups as properties of a ViewOwner, an Activity
 * or a Fragment. The private ViewOwner getters pass the owner, the resource id and the expected
 * class to findViewByIdCached. Every Activity and Fragment getter casts its receiver and forwards
 * to the matching private getter, so both routes use the same id and class.
 */
package kotlinx.android.synthetic.main.layout_self_adaption_buttons

private inline val com.cytavel.kace.ViewOwner.btn_down
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.btn_down, android.widget.Button::class.java)

private inline val com.cytavel.kace.ViewOwner.btn_left
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.btn_left, android.widget.Button::class.java)

private inline val com.cytavel.kace.ViewOwner.btn_right
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.btn_right, android.widget.Button::class.java)

private inline val com.cytavel.kace.ViewOwner.btn_up
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.btn_up, android.widget.Button::class.java)

/**
 * A ConstraintLayout Group applies visibility changes to the views it references, so changing its
 * visibility changes that of those views.
 */
private inline val com.cytavel.kace.ViewOwner.group_ltr
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.group_ltr, androidx.constraintlayout.widget.Group::class.java)

private inline val com.cytavel.kace.ViewOwner.group_utd
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.group_utd, androidx.constraintlayout.widget.Group::class.java)

/**
 * Each read of a property here repeats the cast and the findViewByIdCached call. Holding the
 * result in a local avoids repeating them when several calls use the same view.
 */
internal inline val android.app.Activity.btn_down
    get() = (this as com.cytavel.kace.ViewOwner).btn_down

internal inline val android.app.Activity.btn_left
    get() = (this as com.cytavel.kace.ViewOwner).btn_left

internal inline val android.app.Activity.btn_right
    get() = (this as com.cytavel.kace.ViewOwner).btn_right

internal inline val android.app.Activity.btn_up
    get() = (this as com.cytavel.kace.ViewOwner).btn_up

internal inline val android.app.Activity.group_ltr
    get() = (this as com.cytavel.kace.ViewOwner).group_ltr

internal inline val android.app.Activity.group_utd
    get() = (this as com.cytavel.kace.ViewOwner).group_utd

/**
 * The fragment's concrete class must be a com.cytavel.kace.ViewOwner, or this cast throws.
 */
internal inline val androidx.fragment.app.Fragment.btn_down
    get() = (this as com.cytavel.kace.ViewOwner).btn_down

internal inline val androidx.fragment.app.Fragment.btn_left
    get() = (this as com.cytavel.kace.ViewOwner).btn_left

internal inline val androidx.fragment.app.Fragment.btn_right
    get() = (this as com.cytavel.kace.ViewOwner).btn_right

internal inline val androidx.fragment.app.Fragment.btn_up
    get() = (this as com.cytavel.kace.ViewOwner).btn_up

internal inline val androidx.fragment.app.Fragment.group_ltr
    get() = (this as com.cytavel.kace.ViewOwner).group_ltr

internal inline val androidx.fragment.app.Fragment.group_utd
    get() = (this as com.cytavel.kace.ViewOwner).group_utd
