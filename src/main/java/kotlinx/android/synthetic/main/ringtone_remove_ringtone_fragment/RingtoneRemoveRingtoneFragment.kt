/*
 * Exposes the remove-ringtone layout's views as typed properties on Activity and Fragment. Each
 * public getter casts its receiver to ViewOwner and reads a private inline getter, which passes
 * the view id and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.ringtone_remove_ringtone_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Private and inline, so only the Activity and Fragment getters below can reach it, and each call
 * site gets this lookup copied in.
 */
private inline val ViewOwner.face_header: ImageView
    get() = findViewByIdCached(this, R.id.face_header, ImageView::class.java)

private inline val ViewOwner.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private inline val ViewOwner.remove_ringtone: TextView
    get() = findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java)

private inline val ViewOwner.remove_user_tips: TextView
    get() = findViewByIdCached(this, R.id.remove_user_tips, TextView::class.java)

/**
 * Throws ClassCastException when the Activity does not implement ViewOwner; every Activity and
 * Fragment getter here relies on the same cast.
 */
val `Activity`.face_header: ImageView
    get() = (this as ViewOwner).face_header

val `Activity`.recyclerView: RecyclerView
    get() = (this as ViewOwner).recyclerView

val `Activity`.remove_ringtone: TextView
    get() = (this as ViewOwner).remove_ringtone

val `Activity`.remove_user_tips: TextView
    get() = (this as ViewOwner).remove_user_tips

val `Fragment`.face_header: ImageView
    get() = (this as ViewOwner).face_header

val `Fragment`.recyclerView: RecyclerView
    get() = (this as ViewOwner).recyclerView

val `Fragment`.remove_ringtone: TextView
    get() = (this as ViewOwner).remove_ringtone

val `Fragment`.remove_user_tips: TextView
    get() = (this as ViewOwner).remove_user_tips
