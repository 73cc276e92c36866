package kotlinx.android.synthetic.main.ringtone_remove_ringtone_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.a
import com.evririo.melnovik.R

private inline val `a`.face_header: ImageView
    get() = findViewByIdCached(this, R.id.face_header, ImageView::class.java)

private inline val `a`.recyclerView: RecyclerView
    get() = findViewByIdCached(this, R.id.recyclerView, RecyclerView::class.java)

private inline val `a`.remove_ringtone: TextView
    get() = findViewByIdCached(this, R.id.remove_ringtone, TextView::class.java)

private inline val `a`.remove_user_tips: TextView
    get() = findViewByIdCached(this, R.id.remove_user_tips, TextView::class.java)

/**
 * The cast throws ClassCastException for any Activity that is not also an `a`, so every Activity
 * getter in this file depends on that.
 */
val `Activity`.face_header: ImageView
    get() = (this as a).face_header

val `Activity`.recyclerView: RecyclerView
    get() = (this as a).recyclerView

val `Activity`.remove_ringtone: TextView
    get() = (this as a).remove_ringtone

val `Activity`.remove_user_tips: TextView
    get() = (this as a).remove_user_tips

/**
 * Fragments follow the same rule: a fragment that is not an `a` fails at the cast before any view
 * lookup happens.
 */
val `Fragment`.face_header: ImageView
    get() = (this as a).face_header

val `Fragment`.recyclerView: RecyclerView
    get() = (this as a).recyclerView

val `Fragment`.remove_ringtone: TextView
    get() = (this as a).remove_ringtone

val `Fragment`.remove_user_tips: TextView
    get() = (this as a).remove_user_tips
