/*
 * Gives any View a listView property that looks up R.id.listView through ViewFinder.find and
 * returns it as a RecyclerView.
 */
package kotlinx.android.synthetic.main.access_matter_wifi_list_fragment.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewFinder
import com.drabevan.moudle.access.R

public val View.listView: RecyclerView
    get() = ViewFinder.find(this, R.id.listView, RecyclerView::class.java)
