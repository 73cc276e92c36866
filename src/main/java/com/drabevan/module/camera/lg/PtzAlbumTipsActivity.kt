/*
 * Static tips screen shown in dark mode that inflates the layout returned by initView; both the
 * exit text and the toolbar navigation icon finish it, and the toolbar title is set to a fixed
 * text.
 */
package com.drabevan.module.camera.lg

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R

/**
 * 云台相册使用提示界面
 */
@Route(path = "/lm_camera/PtzAlbumTipsActivity")
class PtzAlbumTipsActivity: BaseActivity() {

    /**
     * Views are looked up on first use in initData, which needs the layout already set by then.
     */
    private val tvExit: TextView by lazy { findViewById<TextView>(R.id.tv_exit) }
    private val tvTitle: TextView by lazy { findViewById<TextView>(R.id.public_toolbar_title) }
    private val ivNav: ImageView by lazy { findViewById<ImageView>(R.id.public_nav) }

    override fun isDarkMode(): Boolean = true

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_ptz_album_tips
    }

    override fun initData(savedInstanceState: Bundle?) {
        tvExit.clickWithFilter { finish() }
        ivNav.clickWithFilter { finish() }
        tvTitle.text = "\uad00\uc2ec\uad6c\uc5ed \uc21c\ud658 \ucd2c\uc601 \ubaa8\ub4dc \uc0ac\uc6a9 \uc548\ub0b4"
    }
}
