@file:JvmName("AccessListFragmentKt")

package kotlinx.android.synthetic.main.access_list_fragment.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.d_2
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.moudle.access.R

/**
 * This file shares its JvmName with the Activity/Fragment file, and the different package keeps
 * the JVM class names apart.
 */
val View.listView: RecyclerView
    get() {
        return d_2.a(this, R.id.listView, RecyclerView::class.java)
    }


val View.loading: LoadingLayout
    get() {
        return d_2.a(this, R.id.loading, LoadingLayout::class.java)
    }
