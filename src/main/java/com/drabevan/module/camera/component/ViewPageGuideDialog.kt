/*
 * Shows a paged guide in a dialog that cannot be cancelled, where each layout id in
 * pagerLayoutList becomes one ViewPager page. A single bottom button moves to the next page, or on
 * the last page hands control to the confirm listener. Page scroll callbacks drive processBtn,
 * which restyles that button. The click handler repeats the same last-page test as processBtn, so
 * both agree on which page counts as last.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.drabevan.module.camera.R
import kotlinx.android.synthetic.main.lm_camera_viewpager_guide_dialog.*

class ViewPageGuideDialog(var pagerLayoutList: List<Int>) : PadDialogFragment(){
    private var imageResId: Int = 0
    private var content: String = ""
    private var subTitle: String = ""

    // Set through setConfirmClickListener. If it stays null, a click on the last page does nothing
    // and the dialog stays open.
    private var confirmListener: OnClickListener? = null

    fun setContent(title: String): ViewPageGuideDialog {
        this.content = title
        return this
    }

    fun setImageResId(imageResId: Int): ViewPageGuideDialog {
        this.imageResId = imageResId
        return this
    }

    override fun getResLayout(): Int {
        return R.layout.lm_camera_viewpager_guide_dialog
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the no-title style and theme are in place before DialogFragment
        // builds its dialog.
        setStyle(STYLE_NO_TITLE, R.style.lm_camera_CommonUIDialog)
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by this point. Together with isCanceledOnTouchOutside returning false
        // to the base class, neither the back key nor an outside tap dismisses the guide.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateViewPager()
        // The confirm listener receives the fragment itself, not the android Dialog it wraps.
        val dialog = this@ViewPageGuideDialog
        btn_bottom.setOnClickListener {
            // The last index is count - 1, or 0 when no adapter is set. With three layouts, clicks
            // on pages 0 and 1 advance and a click on page 2 calls the listener. With one layout,
            // the first click confirms.
            if (viewPager.currentItem == (viewPager.adapter?.let{it.count-1} ?: 0)) {
                confirmListener?.onClick(dialog)
            } else {
                viewPager.currentItem = (viewPager.currentItem + 1)
            }

        }
    }

    private fun inflateViewPager() {
        // Each layout is inflated against viewPager with attachToRoot false, so it gets layout
        // params from the pager without being added to it. GuideAdapter receives the views in list
        // order.
        val views = pagerLayoutList.map { pagerLayout ->
            layoutInflater.inflate(pagerLayout, viewPager, false)
        }
        val pagerAdapter = GuideAdapter(views)
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(0)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called on every scroll callback, so the button style follows currentItem as it
                // changes during a swipe or after a button click.
                processBtn()
            }

            override fun onPageSelected(position: Int) {
            }

        })
    }

    // The last page shows the confirm style, every other page the next-page style
    private fun processBtn() {
        if (viewPager.currentItem == (viewPager.adapter?.let{it.count-1} ?: 0)) {
            (btn_bottom as Button).setTextColor(resources.getColor(R.color.lm_camera_white))
            (btn_bottom as Button).setText(R.string.common_got_it)
            (btn_bottom as Button).background = context?.let { ContextCompat.getDrawable(it, R.drawable.lm_camera_shape_camera_mode_btn_round) }
        } else {
            (btn_bottom as Button).setTextColor(resources.getColor(R.color.lm_camera_color_333333))
            (btn_bottom as Button).setText(R.string.camera_next_page)
            (btn_bottom as Button).background = context?.let { ContextCompat.getDrawable(it, R.drawable.lm_camera_shape_camera_next_page_btn_round) }
        }
    }

    // Returns this so the call can be chained with setContent and setImageResId before the dialog
    // is shown.
    fun setConfirmClickListener(onClickListener: OnClickListener): ViewPageGuideDialog {
        this.confirmListener = onClickListener
        return this
    }

    // The dialog does not dismiss itself on confirm; the callback gets the DialogFragment and
    // decides what to do with it.
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

}
