package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import kotlinx.android.synthetic.main.access_matter_commissioner_guide_fragment.*
import me.yokeyword.fragmentation.ISupportFragment

@Route(path="/access/matterCommissionerGuidePage")
class AccessMatterCommissionerGuideFragment : AccessBaseFragment() {
    /**
     * Scoped to the hosting activity, so the join type, failure flag and step LiveData set here
     * are shared with its other fragments.
     */
    private val commissionInfoViewModel: AccessCommissionInfoViewModel by activityViewModels()
    override fun getResLayoutId(): Int {
        return R.layout.access_matter_commissioner_guide_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Entering the guide starts a fresh commissioner join by clearing the failure flag and
        // marking the join type.
        commissionInfoViewModel.ifFailed = false
        commissionInfoViewModel.currentMatterJoinType = MatterJoinType.COMMISSIONER_JOIN
        layout_back?.let {
            it.clickWithFilter {
                onBackPressedSupport()
            }
        }
        btn_next?.let {
            it.clickWithFilter {
                // The failure flag, last commission step and matter manager state are cleared
                // first, so the next page does not react to an earlier attempt.
                commissionInfoViewModel.ifFailed = false
                commissionInfoViewModel.commissionStepLivedata.value = null
                MelnovikMatterManager.instance.clear()
                Logs.d("commissioner guide homeid:$homeId")

                // The cast requires navigation() to return a fragment for this path; anything else
                // throws.
                val fragment = ARouter.getInstance().build("/access/matterCommissionerChooseControllerPage")
                    .withString("access_home_id", homeId)
                    .withString("access_home_name", homeName)
                    .navigation() as ISupportFragment
                start(fragment)
            }
        }
    }

    /**
     * Undoes the join type set on entry, clears the step LiveData and pops this fragment;
     * returning true marks the back press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        commissionInfoViewModel.currentMatterJoinType = null
        commissionInfoViewModel.commissionStepLivedata.value = null
        pop()
        return true
    }
}
