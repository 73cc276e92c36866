/*
 * Gives Activity and Fragment typed access to the list screen's RecyclerView and LoadingLayout.
 * Each public getter casts its receiver to ViewOwner and asks it for the view by resource id and
 * class. The same names therefore resolve the same way from an Activity or a Fragment hosting this
 * layout.
 */
@file:JvmName("AccessListFragmentKt")

package kotlinx.android.synthetic.main.access_list_fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.moudle.access.R

private val ViewOwner.listView: RecyclerView
    get() {
        return findViewByIdCached(this, R.id.listView, RecyclerView::class.java)
    }

private val ViewOwner.loading: LoadingLayout
    get() {
        return findViewByIdCached(this, R.id.loading, LoadingLayout::class.java)
    }

val Activity.listView: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.listView, RecyclerView::class.java)
    }

val Activity.loading: LoadingLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading, LoadingLayout::class.java)
    }

/**
 * Resolves through the Fragment itself cast to ViewOwner, not through its host Activity.
 */
val Fragment.listView: RecyclerView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.listView, RecyclerView::class.java)
    }

val Fragment.loading: LoadingLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.loading, LoadingLayout::class.java)
    }
