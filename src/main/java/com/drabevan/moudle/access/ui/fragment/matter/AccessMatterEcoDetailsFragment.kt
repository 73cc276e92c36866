/*
 * Shows a single hint row with the tip for the ecosystem passed in the arguments, and the back
 * arrow closes the page. The ecosystem decides only which string resource fills that row.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.model.entity.EcoType
import com.drabevan.moudle.access.model.entity.MatterHintEntity
import com.drabevan.moudle.access.ui.adapter.AccessMatterMatterEcoAdapter
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.android.synthetic.main.access_matter_eco_common_fragment.*

/**
 * How to add the Matter device in the ecosystem picked on the list page
 * ("key_access_matter_eco_type"): that ecosystem's tip.
 */
@Route(path = "/access/matterThirdEcoDetailsPage")
class AccessMatterEcoDetailsFragment : AccessBaseFragment() {

    override fun getResLayoutId(): Int = R.layout.access_matter_eco_common_fragment

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        iv_nav?.clickWithFilter { onBackPressedSupport() }
        // A missing argument, a value of another type, or an ecosystem not listed here all fall
        // through to the tip for other apps.
        val tip = when (arguments?.getSerializable("key_access_matter_eco_type") as? EcoType) {
            EcoType.Apple -> R.string.app_matter_apple_tip
            EcoType.Google -> R.string.app_matter_google_android_tip
            EcoType.Amazon -> R.string.app_matter_alexa_tip
            EcoType.Samsung -> R.string.app_matter_smartthings_tip
            EcoType.HomeAssistant -> R.string.app_matter_assistant_tip
            else -> R.string.app_matter_other_app_tip
        }
        list?.layoutManager = LinearLayoutManager(context)
        // The list holds exactly one hint; the adapter's click callback is empty, so tapping it
        // does nothing.
        list?.adapter = AccessMatterMatterEcoAdapter { }.apply { setList(listOf(MatterHintEntity(getString(tip)))) }
    }
}
