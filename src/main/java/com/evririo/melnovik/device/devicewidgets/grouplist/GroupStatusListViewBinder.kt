/*
 * Connects GroupStatusListBean items to a multitype list: each new row inflates the vertical group
 * list layout and gets a ViewHolder built with the fragment and device view model, and binding
 * passes the bean to that holder.
 */
package com.evririo.melnovik.device.devicewidgets.grouplist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evririo.melnovik.R
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel

import me.drakeet.multitype.ItemViewBinder

class GroupStatusListViewBinder(var fragment: Fragment, var viewModel: DeviceViewModel) : ItemViewBinder<GroupStatusListBean, ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, group: GroupStatusListBean) {
        holder.bind(group)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val root = inflater.inflate(R.layout.widget_show_vertical_group_list_layout, parent, false)!!
        return ViewHolder(root, viewModel, fragment)
    }
}
