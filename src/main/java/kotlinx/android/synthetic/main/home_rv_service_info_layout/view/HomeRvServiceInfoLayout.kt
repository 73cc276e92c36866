package kotlinx.android.synthetic.main.home_rv_service_info_layout.view

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/**
 * The lookup starts from the receiver view and needs no a.
 */
val android.view.View.rv_info_service: androidx.recyclerview.widget.RecyclerView
    get() = d_2.a(this, R.id.rv_info_service, RecyclerView::class.java)
