/*
 * Lets the user choose one of three switch control modes for a device and send that choice. The
 * device entity arrives as a JSON string and sets the first selection, and a later data-key query
 * can change it by simulating a tap. Tapping a button updates index, restyles all three buttons
 * and animates iconView. The title bar's right action sends controlModes[index] and leaves the
 * screen on success. Every subscription is added to the fragment's disposables.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import imageoptions.GlideRequestOptions
import schedulers.AppSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import app.callback.DeviceApiManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

@Route(path = "/device/switch_control_mode_setting/fragment")
class SwitchControlModeSettingFragment : BaseFragment<MvpPresenter<*>>() {

    /**
     * The order here matches index, imagesOn, imagesOff and controlModes, so position k in each
     * refers to the same mode.
     */
    private val buttonList = ArrayList<TextView>()

    /**
     * A value of -1 means no mode has been chosen yet, so onCreateView only derives a mode while
     * the value is still -1.
     */
    private var index = -1
    var changeControlDisposable: Disposable? = null
    private var deviceEntity: BaseDeviceEntity? = null
    private var imgDisposable: Disposable? = null
    /**
     * This map is reused for each send, and it is cleared first so that a request carries only the
     * control-mode entry.
     */
    val propMap = HashMap<String, String>()
    private var iconView: ImageView? = null
    /**
     * Becomes true after any button tap, including a simulated one, so that the left title action
     * asks before leaving.
     */
    private var needPop = false
    private var mCustomSureAlertDialog: CommonAlertDialog? = null


    private fun changeControlMode(index: Int) {
        showLoading()
        deviceEntity?: return
        // Out-of-range indexes are dropped, so controlModes[index] below cannot throw.
        if (index < 0 || index >= controlModes.size) return
        // Disposes any earlier request still in flight, so only the latest selection can finish
        // and close the screen.
        changeControlDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        propMap.clear()
        propMap.put(ATTR_CONTROL_MODE, controlModes[index])
        changeControlDisposable = DeviceApiManager.getInstance()
            .sendDataValue(deviceEntity?.did, propMap).subscribe({
                dismissLoading()
                activity?.onBackPressed()
            }, {
                dismissLoading()
                handleCommonRxHttpError(it)
            }).also {
                disposables.add(it)
            }
    }

    private fun checkPop() {
        // Pops this fragment when other fragments remain beneath it, and otherwise lets the
        // activity handle back.
        if (activity?.supportFragmentManager?.backStackEntryCount!! > 1) {
            pop()
        } else {
            activity?.onBackPressed()
        }
    }

    /**
     * The caller must set index to 0, 1 or 2 before calling, because buttonList[index] below
     * selects the starting button.
     */
    private fun initView(rootView: View) {
        val switchType1 = rootView.findViewById<TextView>(R.id.switch_type_1)
        val switchType2 = rootView.findViewById<TextView>(R.id.switch_type_2)
        val switchType3 = rootView.findViewById<TextView>(R.id.switch_type_3)
        iconView = rootView.findViewById(R.id.iv_icon)
        val titleBar = rootView.findViewById<TitleBar>(R.id.title_bar)
        buttonList.add(switchType1)
        buttonList.add(switchType2)
        buttonList.add(switchType3)

        titleBar.setOnRightClickListener {
            changeControlMode(index)
        }
        titleBar.setOnLeftClickListener {
            if (needPop) showSureNoticeDialog() else checkPop()
        }

        setButtonSelect(buttonList[index], true)
        setOnClick(buttonList)

    }

    private fun setButtonSelect(view: TextView, isSelected: Boolean) {
        val resource = context?.resources?: return
        resource?.let {
            var k = buttonList.indexOf(view)
            // A view that is not in buttonList falls back to the first mode's images.
            if (k == -1 ) k = 0
            if (isSelected) {
                iconView?.let { imageView ->
                    imgDisposable?.dispose()
                    // The current drawable is used as the placeholder and animation is turned off,
                    // so the old image stays visible while the new one loads.
                    Glide.with(imageView).load(imagesOn[k])
                        .apply(
                            GlideRequestOptions.create().dontAnimate().placeholder(imageView.drawable)
                        ).into(imageView)
                    // A zero off-image means the mode has a single static picture. The third mode
                    // is the only one like this, so it gets no blinking.
                    if (imagesOff[k] != 0) {
                        // 每 1.5 秒交替显示开/关图片
                        val disposable = Observable.interval(1500, TimeUnit.MILLISECONDS, AppSchedulers.io())
                            .subscribe({
                                // Tick 0 arrives after 1.5 s and shows the off image, and tick 1
                                // shows the on image again. The picture therefore flips every 1.5
                                // s, starting from on.
                                if (it % 2 == 1L) {
                                    Glide.with(imageView).load(imagesOn[k])
                                        .apply(
                                            GlideRequestOptions.create().dontAnimate().placeholder(imageView.drawable)
                                        ).into(imageView)
                                } else {
                                    Glide.with(imageView).load(imagesOff[k])
                                        .apply(
                                            GlideRequestOptions.create().dontAnimate().placeholder(imageView.drawable)
                                        ).into(imageView)
                                }
                            })
                        disposables.add(disposable)
                        imgDisposable = disposable
                    }
                }
            }

            view.setTextColor(if (isSelected) resource.getColor(R.color.white) else resource.getColor(R.color.color_333333))
            view.setBackgroundResource(if (isSelected) R.drawable.blue_corner_23_solid else 0)

        }
    }

    /**
     * On each tap, every button in the list is restyled, so exactly one button appears selected
     * afterwards.
     */
    private fun setOnClick(list: ArrayList<TextView>) {
        list.forEach {
            it.setOnClickListener { v ->
                list.forEach {
                    needPop = true
                    if (it == v) {
                        this.index = list.indexOf(v)
                        setButtonSelect(it, true)
                    } else {
                        setButtonSelect(it, false)
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        jumpPageObjStr?.apply {
            try {
                deviceEntity = JSON.parseObject(this, BaseDeviceEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Derives the start mode from the entity's stored value. For example, "3" gives index 2,
        // and a missing or unknown value gives -1.
        if (index == -1) {
            deviceEntity?.getDataByDataKey(ATTR_CONTROL_MODE)?.value?.let {
                controlModes.indexOf(it)
            }?.apply {
                index = this
            }

        }
        // Falls back to the first mode, so initView always receives a valid index.
        if (index == -1) index = 0

        val rootView = inflater.inflate(R.layout.fragment_plug_switch_type, container, false);
        initView(rootView)
        // Runs after initView, because its result clicks a button from buttonList.
        queryPropsByResourceId()
        return rootView
    }

    @SuppressLint("AutoDispose")
    fun queryPropsByResourceId() {
        DeviceApiManager.getInstance()
            .queryDataKeys(deviceEntity?.did, listOf(ATTR_CONTROL_MODE))
            .observeOn(AppSchedulers.io())
            .subscribe ({
              JSON.parseObject(it)?.apply {
                  // The service reports modes starting at 1, so subtracting 1 gives the button
                  // position. For example, 2 gives index 1, and 0 or a missing key is raised to 0.
                  index = getIntValue(ATTR_CONTROL_MODE) - 1
                  if (index < 0) index = 0
                  buttonList[index].performClick()
              }
            }, {
                it is ApiException2
            }).also { disposables.add(it) }
    }

    /**
     * Only the exit button leaves the screen, and it uses the same checkPop path as the title bar.
     */
    private fun showSureNoticeDialog() {
        mCustomSureAlertDialog = CommonAlertDialog.Builder(context).apply {
            setLeftButton(getString(R.string.common_cancel)) {
                mCustomSureAlertDialog?.dismiss()
            }
            setRightButton(getString(R.string.common_exit)) {
                mCustomSureAlertDialog?.dismiss()
                checkPop()
            }
            setTitle(getString(R.string.other_common_modify_quit_tips))
        }.create()
        mCustomSureAlertDialog?.show()
    }

    companion object {
        /**
         * These arrays are indexed by button position. The strings in controlModes are the values
         * sent under ATTR_CONTROL_MODE.
         */
        val imagesOn = arrayOf(R.drawable.switch_type_a_on, R.drawable.switch_type_b_1, R.drawable.switch_type_c)
        val imagesOff = arrayOf(R.drawable.switch_type_a_off, R.drawable.switch_type_b_2,0)
        val controlModes = arrayOf("1", "2", "3")
        val ATTR_CONTROL_MODE = "14.5.85"
    }
}
