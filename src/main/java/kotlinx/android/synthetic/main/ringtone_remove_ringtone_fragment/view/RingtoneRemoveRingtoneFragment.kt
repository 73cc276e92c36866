package kotlinx.android.synthetic.main.ringtone_remove_ringtone_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * Unlike the Activity and Fragment getters, these accept any View without a cast; the class passed
 * to `d_2.a` matches each declared type.
 */
val `View`.face_header: ImageView
    get() = d_2.a(this, R.id.face_header, ImageView::class.java)

val `View`.recyclerView: RecyclerView
    get() = d_2.a(this, R.id.recyclerView, RecyclerView::class.java)

val `View`.remove_ringtone: TextView
    get() = d_2.a(this, R.id.remove_ringtone, TextView::class.java)

val `View`.remove_user_tips: TextView
    get() = d_2.a(this, R.id.remove_user_tips, TextView::class.java)
