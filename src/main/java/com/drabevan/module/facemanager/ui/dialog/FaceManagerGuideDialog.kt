/*
 * A full-width, bottom-anchored guide dialog that pages through four inflated guide layouts and
 * ends with two actions. The constructor lambdas run when the add-face or acknowledge button is
 * tapped, and each is followed by a dismiss that tolerates state loss. onViewCreated wires the
 * buttons first and then builds the pager. A page listener slides an indicator view in step with
 * scrolling, and on the last page it swaps the next-page button for the two actions.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.clicks
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.ui.view.ContentViewPager
import org.jetbrains.anko.dimen

/***
 * 添加人脸操作引导 dialog
 */
class FaceManagerGuideDialog(private val addFace: () -> Unit, private val accept: () -> Unit) : BaseDialogFragment() {

    /**
     * These lazy lookups resolve against the fragment's view on first use, so they work only after
     * the view exists; the cast throws if view is null.
     */
    private val viewPager: ContentViewPager by lazy { view?.findViewById<View>(R.id.viewPager) as ContentViewPager }
    private val tvIKnow: TextView by lazy { view?.findViewById<View>(R.id.tv_i_know) as TextView }
    private val tvNextPage: TextView by lazy { view?.findViewById<View>(R.id.tv_next_page) as TextView }
    private val tvAddFace: TextView by lazy { view?.findViewById<View>(R.id.tv_add_face) as TextView }
    private val viewIndicator: View by lazy { view?.findViewById<View>(R.id.view_indicator) as View }

    /**
     * Distance the indicator moves for each page of scroll.
     */
    private var indicatorWidth = app.dimen(R.dimen.px23)

    private fun initListener() {

        tvIKnow.clickWithFilter {
            accept.invoke()
            dismissAllowingStateLoss()
        }

        tvAddFace.clickWithFilter {
            addFace.invoke()
            dismissAllowingStateLoss()
        }

        // Advances one page; the button is hidden on the last page, so it never runs past the end.
        tvNextPage.clicks {
            viewPager.currentItem = viewPager.currentItem + 1

        }
    }

    private fun initPageData() {
        val views = mutableListOf<View>()
        // Without a context no pages are built and the pager stays empty.
        if (context == null) {
            Logs.e("context is null,can not inflate xml")
            return
        }
        views.add(LayoutInflater.from(context).inflate(R.layout.lm_face_guide_1, null))
        views.add(LayoutInflater.from(context).inflate(R.layout.lm_face_guide_2, null))
        views.add(LayoutInflater.from(context).inflate(R.layout.lm_face_guide_3, null))
        views.add(LayoutInflater.from(context).inflate(R.layout.lm_face_guide_4, null))

        val adapter = FaceGuidePageAdapter(views)
        viewPager.adapter = adapter
        // The listener is added after this call, so the starting button visibility comes from the
        // layout, not from onPageSelected.
        viewPager.setCurrentItem(0, false)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Position plus offset gives a fractional page, e.g. halfway from page 1 to 2 is
                // 1.5 × indicatorWidth, shifted by the pxf34 offset.
                val left = indicatorWidth * (position + positionOffset) + resources.getDimensionPixelOffset(com.drabevan.module.facemanager.R.dimen.pxf34)
                viewIndicator.translationX = left
            }

            override fun onPageSelected(position: Int) {
                // Index 3 of the four pages shows the add-face and acknowledge buttons.
                if (position == views.size - 1) {
                    tvAddFace.visibility = View.VISIBLE
                    tvIKnow.visibility = View.VISIBLE
                    tvNextPage.visibility = View.GONE
                } else {
                    tvAddFace.visibility = View.GONE
                    tvIKnow.visibility = View.GONE
                    tvNextPage.visibility = View.VISIBLE
                }
            }
        })
        // A limit of 4 keeps every guide page attached while paging.
        viewPager.offscreenPageLimit = views.size

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPageData()
    }


    override fun getResLayout() = R.layout.lm_face_manager_guide_dialog

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT


}
