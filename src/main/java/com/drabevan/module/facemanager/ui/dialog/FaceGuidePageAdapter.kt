/*
 * Feeds a fixed list of prebuilt views to a ViewPager, adding each to the container when its page
 * is created and removing it when the page is destroyed.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * The face guide's pages: one inflated view a page.
 */
class FaceGuidePageAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * The view itself is returned as the page's key, which isViewFromObject then matches by
     * identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        views[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
