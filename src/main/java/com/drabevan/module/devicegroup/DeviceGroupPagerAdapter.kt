/*
 * Gives ViewPager2 one DeviceGroupItemFragment per string, with ids taken from the string's hash.
 * setNewData only swaps the list and makes no notify call itself.
 */
package com.drabevan.module.devicegroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 类似ViewPager2的FragmentPagerAdapter
 */
class DeviceGroupPagerAdapter(fragment: Fragment, private var dataList: ArrayList<String>) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return DeviceGroupItemFragment.newInstance(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    // Fragments with stableIds can expect to have setHasStableIds() called with true
    override fun getItemId(position: Int): Long {
        // Equal strings produce equal ids.
        return dataList[position].hashCode().toLong()
    }

    fun setNewData(data: ArrayList<String>) {
        dataList = data
    }
}
