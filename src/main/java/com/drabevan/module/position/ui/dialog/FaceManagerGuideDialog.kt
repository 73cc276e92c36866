/*
 * Presents a bottom dialog that pages through four guide layouts in a ViewPager, with a sliding
 * indicator and buttons that change with the page. The two lambdas are the caller's actions:
 * addFace and accept each run from their own button, then the dialog is dismissed. View lookups
 * are lazy and resolve against the fragment's view, so they are first touched in onViewCreated.
 * From there, initListener wires the buttons and initPageData fills the pager and keeps the
 * indicator and buttons in step with scrolling.
 */
package com.drabevan.module.position.ui.dialog

import com.drabevan.module.facemanager.ui.dialog.FaceGuidePageAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.clicks
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.facemanager.ui.view.ContentViewPager
import org.jetbrains.anko.dimen

class FaceManagerGuideDialog(private val addFace: () -> Unit,
        private val accept: () -> Unit) : BaseDialogFragment() {

    /**
     * Each lazy lookup needs the fragment view to exist, since touched before it does, view is
     * null and the cast throws.
     */
    private val viewPager: ContentViewPager by lazy { view?.findViewById<View>(R.id.viewPager) as ContentViewPager }

    private val tvIKnow: TextView by lazy { view?.findViewById<View>(R.id.tv_i_know) as TextView }

    private val tvNextPage: TextView by lazy { view?.findViewById<View>(R.id.tv_next_page) as TextView }

    private val tvAddFace: TextView by lazy { view?.findViewById<View>(R.id.tv_add_face) as TextView }

    private val viewIndicator: View by lazy { view?.findViewById<View>(R.id.view_indicator) as View }

    /**
     * Distance in pixels the indicator moves per page, read once when the fragment is constructed.
     */
    private var indicatorWidth = getApp().dimen(R.dimen.px23)

    override fun getResLayout(): Int {
        return R.layout.position_face_manager_guide_dialog
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initPageData()
    }

    private fun initListener() {
        tvIKnow.clickWithFilter {
            accept()
            dismissAllowingStateLoss()
        }
        tvAddFace.clickWithFilter {
            addFace()
            dismissAllowingStateLoss()
        }
        // Advances one page, and onPageSelected hides this button on the last page.
        tvNextPage.clicks {
            viewPager.currentItem += 1
        }
    }

    private fun initPageData() {
        val viewList = ArrayList<View>()
        // Without a context nothing is inflated and the pager gets no adapter; only an error is
        // logged.
        context?.let {
            viewList.add(LayoutInflater.from(it).inflate(R.layout.position_face_guide_1, null))
            viewList.add(LayoutInflater.from(it).inflate(R.layout.position_face_guide_2, null))
            viewList.add(LayoutInflater.from(it).inflate(R.layout.position_face_guide_3, null))
            viewList.add(LayoutInflater.from(it).inflate(R.layout.position_face_guide_4, null))

            val pageAdapter = FaceGuidePageAdapter(viewList)
            viewPager.adapter = pageAdapter
            viewPager.setCurrentItem(0, false)

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Tracks the swipe continuously: halfway from page 1 to page 2 gives (1 + 0.5) ×
                // indicatorWidth, plus the fixed pxf34 start offset.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    viewIndicator.translationX = (position + positionOffset) * indicatorWidth + resources.getDimensionPixelOffset(R.dimen.pxf34)
                }

                override fun onPageSelected(position: Int) {
                    // Only the last of the four pages (index 3) offers add-face and I-know, while
                    // earlier pages show only the next button.
                    if (position == viewList.size - 1) {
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

            // Keeping all four pages alive means their inflated views are not destroyed while
            // swiping back and forth.
            viewPager.offscreenPageLimit = viewList.size
        } ?: run { Logs.e("context is null,can not inflate xml") }

    }


}
