/*
 * Hosts a face-related screen. ARouter injects the device id, home id and jump source from the
 * intent, and onCreate publishes the home id to FaceViewModel and the jump source to
 * FaceShareViewModel. initData then resolves the fragment routed at
 * "/position/FaceActivity/fragment" and loads it into fl_content. Activity results are forwarded
 * to every attached fragment, so the hosted fragment can handle them.
 */
package com.drabevan.module.position.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.position.R
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/FaceActivity")
class FaceActivity : BaseActivity() {

    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    @Autowired(name = "homeId")
    @JvmField
    var mHomeId: String? = null

    @Autowired(name = "jump_source")
    @JvmField
    var mJumpSource: Int? = -1


    private val faceShareVM: FaceShareViewModel by viewModels()
    private val mFaceViewModel: FaceViewModel by viewModels()


    override fun initData(savedInstanceState: Bundle?) {
        kotlin.runCatching {
            // Copies all intent extras into the fragment route, then overwrites jump_source and
            // device_id with the injected values; a missing route, a non-ISupportFragment result
            // or a null mJumpSource on !! ends in onFailure, which only prints the stack trace and
            // loads no fragment.
            ARouter.getInstance().build("/position/FaceActivity/fragment").with(intent.extras)
                    .withInt(EXTRA_JUMP_SOURCE, mJumpSource!!)
                    .withString(EXTRA_DEVICEID, mDid)
                    .navigation() as ISupportFragment
        }.onSuccess {
            loadRootFragment(R.id.fl_content, it)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.position_activity
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each attached fragment gets every result, including results for requests it did not
        // start, so fragments must filter by requestCode.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields are already filled by the time
        // anything that super.onCreate triggers reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState)
        // postValue delivers on the main thread later, not at once, and posts null when no homeId
        // was passed.
        mFaceViewModel.mHomeIdLiveData.postValue(mHomeId);
        // Falls back to 1 only if the field is null; an absent extra leaves the -1 default, which
        // is passed on unchanged.
        faceShareVM.updateFrom(mJumpSource ?: 1)
    }


    companion object {
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_DEVICEID = "device_id"

    }
}
