/*
 * A test screen whose two buttons open the sleep-position install suggestion screen and the fence
 * area screen for a camera taken from its arguments. launch packs a camera entity and a title into
 * the arguments and pushes the new fragment through the given host. newInstance is a separate
 * factory; its two strings are read back in onCreate and do not carry a camera entity.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R

class TestFragment : BaseFragment() {

    companion object{

        //标题对应的key
        const val KEY_TITLE = "camera_title"
        fun launch(fragment: BaseSupportFragment?, cameraEntity: CameraEntity, title: String) {
            val intent = TestFragment()
            // 传递必要的参数
            val bundle = Bundle()
            bundle.putParcelable("camera_entity", cameraEntity)
            bundle.putString(KEY_TITLE, title)
            intent.arguments = bundle
            // When the host fragment is null, nothing is started.
            fragment?.start(intent)
        }

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TestFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_test
    }
    private var param1: String? = null
    private var param2: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }
    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


            // 获取传递过来的参数
            val cameraEntity = arguments?.getParcelable<CameraEntity>("camera_entity")
            view.findViewById<Button>(R.id.btnTest1).setOnClickListener {
                MouthInstallSuggestionFragment.launch(
                    this,
                    cameraEntity,
                    getString(R.string.lumi_camera_acn007_device_sleep_position_setting)

                )

            }
           view.findViewById<Button>(R.id.btnTest2).setOnClickListener {
               FenceAreaFragment.launch(this,cameraEntity)
           }
    }
}
