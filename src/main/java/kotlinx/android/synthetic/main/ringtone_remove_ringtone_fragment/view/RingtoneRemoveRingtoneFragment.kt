package kotlinx.android.synthetic.main.ringtone_remove_ringtone_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * Unlike the Activity and Fragment getters, these accept any View without a cast; the class passed
 * to `ViewFinder.find` matches each declared type.
 */
val `View`.face_header: ImageView
    get() = ViewFinder.find(this, R.id.face_header, ImageView::class.java)

val `View`.recyclerView: RecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)

val `View`.remove_ringtone: TextView
    get() = ViewFinder.find(this, R.id.remove_ringtone, TextView::class.java)

val `View`.remove_user_tips: TextView
    get() = ViewFinder.find(this, R.id.remove_user_tips, TextView::class.java)
