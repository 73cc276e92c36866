package kotlinx.android.synthetic.main.widget_card_container_layout.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * No backing field, so every read repeats the d_2.a call for this id.
 */
public val View.item_container: RecyclerView
    get() = d_2.a(this, R.id.item_container, RecyclerView::class.java)

public val View.tv_header: TextView
    get() = d_2.a(this, R.id.tv_header, TextView::class.java)
