/*
 * Shows a hint row and two entries, and moves to the next page of the Matter flow when an entry is
 * tapped. obtainData builds the rows, and initAdapter attaches them to the layout's list with a
 * tap handler and row spacing. The tap handler uses lastSelectPos and a main-looper handler to
 * mark the tapped row checked, then navigates 300 ms later. onDestroyView cancels any navigation
 * still waiting.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.MatterDeviceTypeEntity
import com.drabevan.moudle.access.model.entity.MatterHintEntity
import com.drabevan.moudle.access.ui.adapter.AccessMatterDeviceTypeAdapter
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.android.synthetic.main.access_matter_eco_common_fragment.*

@Route(path = "/access/matterDeviceTypePage")
class AccessMatterDeviceTypeFragment : AccessBaseFragment() {
    private var TAG: String = "AccessMatterDeviceTypeFragment"
    private var adapter: AccessMatterDeviceTypeAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    // Adapter position of the row last marked checked, or -1 before any tap; position 0 is the
    // hint row, so only values above 0 are ever cleared.
    var lastSelectPos = -1

    override fun getResLayoutId(): Int {
        return R.layout.access_matter_eco_common_fragment
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        iv_nav?.clickWithFilter { onBackPressedSupport() }
        initAdapter()
    }

    // Row order matters: position 0 is the hint, 1 is the new-device entry and 2 the device-use
    // entry, and the tap handler chooses its destination by these positions.
    private fun obtainData(): List<Any> {
        val lists = mutableListOf<Any>()
        val hintEntity = MatterHintEntity(getString(R.string.app_matter_add_ecosystem))
        lists.add(hintEntity)

        val matterDeviceTypeEntity1 =
            MatterDeviceTypeEntity(getString(R.string.app_matter_new_device), getString(R.string.app_device_new_device))
        lists.add(matterDeviceTypeEntity1)

        val matterDeviceTypeEntity2 = MatterDeviceTypeEntity(
            getString(R.string.app_matter_device_use),
            getString(R.string.app_matter_device_use_tip)
        )
        lists.add(matterDeviceTypeEntity2)

        return lists
    }

    fun initAdapter() {
        adapter = AccessMatterDeviceTypeAdapter { v ->
            if (v.tag is MatterDeviceTypeEntity) {
                var type = v.tag as MatterDeviceTypeEntity
                // indexOf gives the tapped row's position, or -1 if the row isn't in the data; it
                // is null only while the adapter is null.
                var index = adapter?.data?.indexOf(v.tag)
                // Clear the previously selected item before toggling the tapped one
                if (lastSelectPos > 0 && lastSelectPos <= ((adapter?.data?.size ?: 0) - 1)) {
                    (adapter?.data?.get(lastSelectPos) as? MatterDeviceTypeEntity)?.ifChecked = false
                    adapter?.notifyItemChanged(lastSelectPos)
                }
                // Tapping the row that is already checked leaves it checked, because the clear
                // step above unchecks it first and this toggle sets it back.
                type.ifChecked = !type.ifChecked
                // Example with three rows: tapping position 2 after position 1 unchecks row 1 (1
                // is above 0 and at most 2), checks row 2 and stores 2.
                lastSelectPos = index ?: 0
                adapter?.notifyItemChanged(index ?: 0)
                // The 300 ms delay lets the checked state show before the page changes, and the
                // isAdded and isDetached check skips navigation if the fragment has gone
                // meanwhile.
                handler.postDelayed({
                    if (isAdded && !isDetached) {
                        // Position 1 opens the connect page with the guide skipped, forwarding
                        // this page's arguments plus the home id and name. Any other position
                        // opens the ecosystem list page with the arguments alone.
                        if (index == 1) {
                            jumpByPageId("/access/matterConnectPage", {
                                it.with(arguments)
                                    .withBoolean("key_jump_multi_protocol_page", false)
                                    .withBoolean("key_skip_guide_page", true)
                                    .withString("access_home_id", homeId)
                                    .withString("access_home_name", homeName)
                            }, false)
                        } else {
                            jumpByPageId("/access/matterThirdEcoPage", {
                                it.with(arguments)
                            }, false)
                        }
                    }
                }, 300)
            }
        }.apply {
            setList(obtainData())
        }

        list?.layoutManager = LinearLayoutManager(context)
        list?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The hint row at position 0 gets the larger px24 gap below it, and every other
                // row gets px12.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.px24)
                } else {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.px12)
                }
            }
        })
        list?.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the delayed navigation if it hasn't run yet, so it can't fire after the view is
        // torn down.
        handler.removeCallbacksAndMessages(null)
    }

}
