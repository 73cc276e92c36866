/*
 * Lists the Matter ecosystems below a hint row and opens the details page for the one the user
 * taps. obtainData builds seven rows, and initAdapter attaches them to the layout's list with a
 * tap handler and row spacing. The tap handler keeps the checked row's position in lastSelectPos,
 * and it posts the navigation on a main-looper handler. The navigation runs 300 ms later and
 * carries the chosen EcoType and this page's arguments. onDestroyView cancels a navigation that is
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
import com.drabevan.moudle.access.model.entity.EcoType
import com.drabevan.moudle.access.model.entity.MatterEcoEntity
import com.drabevan.moudle.access.model.entity.MatterHintEntity
import com.drabevan.moudle.access.ui.adapter.AccessMatterMatterEcoAdapter
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.android.synthetic.main.access_matter_eco_common_fragment.*

@Route(path = "/access/matterThirdEcoPage")
class AccessMatterEcoListFragment : AccessBaseFragment() {
    private var TAG: String = "AccessMatterEcoListFragment"
    private var adapter: AccessMatterMatterEcoAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    // Position of the row currently shown checked, or -1 before any tap; row 0 is the hint and is
    // never cleared.
    var lastSelectPos = -1

    override fun getResLayoutId(): Int {
        return R.layout.access_matter_eco_common_fragment
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        iv_nav?.clickWithFilter { onBackPressedSupport() }
        initAdapter()
    }

    // Row 0 is the hint, and rows 1 to 6 each carry an EcoType, an icon and a label in on-screen
    // order. The tap handler reads the EcoType from the tapped row, not from its position, so
    // reordering rows changes only what is displayed.
    private fun obtainData(): List<Any> {
        val lists = mutableListOf<Any>()
        val hintEntity = MatterHintEntity(getString(R.string.app_matter_add_which_ecosystem))
        lists.add(hintEntity)

        val ecoAppleEntity =
            MatterEcoEntity(EcoType.Apple, R.drawable.access_ic_eco_apple, getString(R.string.app_matter_apple))
        lists.add(ecoAppleEntity)

        val ecoGoogleEntity =
            MatterEcoEntity(EcoType.Google, R.drawable.access_ic_eco_google, getString(R.string.app_device_google))
        lists.add(ecoGoogleEntity)

        val ecoAlexaEntity =
            MatterEcoEntity(EcoType.Amazon, R.drawable.access_ic_eco_amazon, getString(R.string.app_device_alexa))
        lists.add(ecoAlexaEntity)

        val ecoSmartThingsEntity = MatterEcoEntity(
            EcoType.Samsung,
            R.drawable.access_ic_eco_samsung,
            getString(R.string.app_device_smartthings)
        )
        lists.add(ecoSmartThingsEntity)

        val ecoHomeAssistantEntity =
            MatterEcoEntity(EcoType.HomeAssistant, R.drawable.access_ic_eco_ha, getString(R.string.app_device_assistant))
        lists.add(ecoHomeAssistantEntity)

        val ecoOthersEntity = MatterEcoEntity(
            EcoType.Others,
            R.drawable.access_ic_eco_other,
            getString(R.string.app_device_other_matter_app)
        )
        lists.add(ecoOthersEntity)

        return lists
    }

    fun initAdapter() {
        adapter = AccessMatterMatterEcoAdapter { v ->
            if (v.tag is MatterEcoEntity) {
                // A tap whose view tag is not a MatterEcoEntity does nothing; otherwise the tag is
                // the row's entity and supplies the EcoType sent onward.
                var type = v.tag as MatterEcoEntity
                // Clear the previously selected item before toggling the tapped one
                if (lastSelectPos > 0 && lastSelectPos <= ((adapter?.data?.size ?: 0) - 1)) {
                    (adapter?.data?.get(lastSelectPos) as? MatterEcoEntity)?.ifChecked = false
                    // With seven rows the accepted range is 1 to 6, so the initial -1 and the hint
                    // position 0 are never touched.
                    adapter?.notifyItemChanged(lastSelectPos)
                }
                var index = adapter?.data?.indexOf(v.tag)
                // Tapping the row that is already checked keeps it checked, since the clear step
                // above just unchecked it; navigation is posted in both cases.
                type.ifChecked = !type.ifChecked
                lastSelectPos = index ?: 0
                // If the tapped entity is not found, index is -1 and that value is stored and
                // passed on as is; 0 is used only when the adapter is null.
                adapter?.notifyItemChanged(index ?: 0)
                // The delay gives the checked state time to appear. The isAdded and isDetached
                // check stops navigation once the fragment has left its activity.
                handler.postDelayed({
                    if (isAdded && !isDetached) {
                        // The details page receives this page's arguments plus the tapped row's
                        // EcoType, a false second-page flag and matterJoinType from the base
                        // class.
                        jumpByPageId("/access/matterThirdEcoDetailsPage", {
                            it.with(arguments)
                                .withSerializable("key_access_matter_eco_type", type.ecoType)
                                .withBoolean("key_access_eco_second_page", false)
                                .withSerializable("access_matter_join_type", matterJoinType)
                        }, false)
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
                // Position 0 is the hint row and gets a px24 gap below it, and each ecosystem row
                // gets px12.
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
        // Cancels any navigation that is still waiting, so it can't run once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

}
