package kotlinx.android.synthetic.main.widget_card_container_layout.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

/**
 * No backing field, so every read repeats the ViewFinder.find call for this id.
 */
public val View.item_container: RecyclerView
    get() = ViewFinder.find(this, R.id.item_container, RecyclerView::class.java)

public val View.tv_header: TextView
    get() = ViewFinder.find(this, R.id.tv_header, TextView::class.java)
