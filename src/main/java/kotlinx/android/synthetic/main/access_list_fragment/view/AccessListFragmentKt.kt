/*
 * Reads the list screen's RecyclerView and LoadingLayout from any View through ViewFinder.find,
 * for use when only an inflated view is at hand rather than an Activity or Fragment.
 */
@file:JvmName("AccessListFragmentKt")

package kotlinx.android.synthetic.main.access_list_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.moudle.access.R

val View.listView: RecyclerView
    get() {
        return ViewFinder.find(this, R.id.listView, RecyclerView::class.java)
    }


val View.loading: LoadingLayout
    get() {
        return ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)
    }
