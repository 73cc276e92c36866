/*
 * Feeds the indicator's CommonNavigator one text tab per room, in list order, each titled with the
 * room name. A tap scrolls the fragment's room list to the same index and reports that index as
 * selected to the fragment's container helper. Tabs use the 909090 colour resource when not
 * selected and the 333333 resource when selected.
 */
package com.drabevan.module.position.ui.fragment.wallpaper

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.drabevan.arms.utils.color
import com.drabevan.module.position.R
import com.evririo.melnovik.service.bean.RoomsEntity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The wallpaper page's room tabs: one title a room; tapping one shows that room's page.
 */
internal class WallpaperTabAdapter(
    private val rooms: List<RoomsEntity>,
    private val fragment: WallpaperSettingFragment
) : CommonNavigatorAdapter() {

    /**
     * The tab count follows the room list passed in, so tab index i always refers to rooms[i].
     */
    override fun getCount(): Int = rooms.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        TabTitleView(context).apply {
            text = rooms[index].roomName
            setOnClickListener {
                fragment.roomViewPager.smoothScrollToPosition(index)
                // mFragmentContainerHelper may be null; in that case only the room list moves and
                // the indicator is not told about the tap.
                fragment.mFragmentContainerHelper?.handlePageSelected(index, false)
            }
        }

    private class TabTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
        init {
            gravity = Gravity.CENTER
            // 10 dp converted to pixels with toInt truncation: density 3.0 gives 30 px on each
            // side, and density 2.625 gives 26.
            val padding = (context.resources.displayMetrics.density * 10).toInt()
            setPadding(padding, 0, padding, 0)
            // Each tab starts in the unselected colour and keeps it until the navigator calls
            // onSelected.
            setTextColor(context.color(R.color.public_color_909090))
        }

        override fun onSelected(index: Int, totalCount: Int) {
            setTextColor(context.color(R.color.public_color_333333))
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            setTextColor(context.color(R.color.public_color_909090))
        }
    }
}
