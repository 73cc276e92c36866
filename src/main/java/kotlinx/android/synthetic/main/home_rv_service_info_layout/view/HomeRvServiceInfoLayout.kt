/*
 * Returns the service-info RecyclerView for any View receiver by calling ViewFinder.find on every
 * read.
 */
package kotlinx.android.synthetic.main.home_rv_service_info_layout.view

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.evririo.melnovik.R

val android.view.View.rv_info_service: androidx.recyclerview.widget.RecyclerView
    get() = ViewFinder.find(this, R.id.rv_info_service, RecyclerView::class.java)
