/*
 * A form for creating a new home. The user enters a name through a dialog, picks an address from a
 * routed address list and sets a daylight-saving switch, then taps save to hand everything to
 * CreateNewHomeViewModel. The chosen address and its display text come back through the
 * activity-scoped PositionShareDataViewModel, which this screen observes and resets when it is
 * destroyed. A successful save posts a delayed home-list refresh event and leaves the page.
 * Backing out with data entered asks for confirmation first. A wallpaper URL can also arrive as a
 * fragment result and is sent along with the save.
 */
package com.drabevan.module.position.ui.fragment.home

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.formatTimeZone
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.utils.setRoundRadius
import com.drabevan.module.position.viewmodel.CreateNewHomeViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import org.jetbrains.anko.dimen

@Route(path = "/position/AddNewHomeFragment")
class CreateNewHomeFragment : BaseFragment() {
    /**
     * Each view is looked up lazily from the fragment's root view, so it can only be used once the
     * view exists; before that, view is null and the cast throws.
     */
    private val tvCancel by lazy { view?.findViewById<View>(R.id.tv_cancel) as TextView }
    private val tvSave by lazy { view?.findViewById<View>(R.id.tv_save) as TextView }
    private val ccHomeName by lazy { view?.findViewById<View>(R.id.cc_home_name) as CommonCell }
    private val ccTimeZone by lazy { view?.findViewById<View>(R.id.cc_time_zone) as CommonCell }
    private val ccHomeAddress by lazy { view?.findViewById<View>(R.id.cc_home_address) as CommonCell }
    private val ccDST by lazy { view?.findViewById<View>(R.id.cc_dst) as CommonCell }

    /**
     * Stays empty until the name dialog accepts a valid value, and a rejected entry sets it back
     * to empty.
     */
    private var newHomeName: String = ""
    private var selectLocation: LocationEntity? = null
    /**
     * Starts switched on, and onViewCreated shows this state on the switch.
     */
    private var isOpenDST: Boolean = true
    private val addNewHomeViewModel: CreateNewHomeViewModel by viewModels()
    /**
     * Scoped to the activity, so the selection made on the address list screen is visible here.
     */
    private val positionShareData: PositionShareDataViewModel by activityViewModels()
    var regionService: IRegion? = null //区服服务

    //背景图片url
    private var savedBgUrl: String = ""

    /**
     * 获取LocationId
     */
    private fun getSelectLocationId() = selectLocation?.locationId ?: ""

    /**
     * 获取时区
     */
    private fun getSelectTimeZone() = selectLocation?.timeZone ?: addNewHomeViewModel.defaultTimeZone.value ?: ""

    override fun initObserver(savedInstanceState: Bundle?) {
        positionShareData.selectAddressContent.observe(viewLifecycleOwner) {
            // A blank value leaves the address text that is already shown in place.
            if (it.isNullOrBlank()) return@observe
            if (positionShareData.isEnENV()) {
                ccHomeAddress.setTvCellRight(it)
            } else {
                ccHomeAddress.setTvCellRight(it)
            }
        }
        // A non-null selection replaces selectLocation, which then sets the time zone text,
        // whether the DST row is shown and the location id sent on save.
        positionShareData.selectAddress.observe(viewLifecycleOwner) {
            it?.apply {
                this@CreateNewHomeFragment.selectLocation = this
                setTimeZoneUI(this)
            }
        }
        // On success, the home-list refresh event is posted with a 100 ms delay and then the page
        // closes.
        addNewHomeViewModel.addNewHome.handleResultWithDialog {
            LiveEventBus.get<Boolean>("/position/_refresh_home_list_data").postDelay(true, 100)
            popPage()
        }
        // Shows the default time zone, which getSelectTimeZone also falls back to while no
        // location is selected.
        addNewHomeViewModel.defaultTimeZone.observe(viewLifecycleOwner) {
            ccTimeZone.setTvCellRight(it)
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Always returns true, so the system never pops the page itself. Leaving happens only through
     * popPage, either at once or after the user confirms the dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        if (addNewHomeViewModel.isDataFilled(newHomeName, savedBgUrl, isOpenDST, selectLocation)) {
            showDataFilledDialog()
        } else {
            popPage()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        hideTitleShadow()
        super.onCreate(savedInstanceState)
        // The region service is resolved by route and may be null, so every use of it checks for
        // null first.
        regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_add_new_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        updateDSTUi(isOpenDST)
    }

    private fun initListener() {
        tvCancel.clickWithFilter {
            onBackPressedSupport()
        }

        tvSave.clickWithFilter {
            // Saves with empty strings for a location or background that was never chosen. The
            // time zone comes from the selected location, then the view model default, then empty.
            addNewHomeViewModel.addNewHome(newHomeName, getSelectTimeZone(), savedBgUrl, getSelectLocationId(), isOpenDST)
        }

        ccHomeAddress.clickWithFilter {
            val extra = AddressParams().apply {
                title = getString(R.string.home_global_region)
                targetClassName = this@CreateNewHomeFragment.javaClass.name
                from = "from_new_home"
                // Passes the address currently shown so the list knows the previous choice.
                mLastSelectedAddress = ccHomeAddress.tvCellRight.text.toString()
                //区服服务不为空且为推荐区服或中国服务器时显示头部
                isShowHeader = regionService != null && (regionService!!.isRecommendedRegion() || regionService!!.isChinaServer())
                // A location id is sent only when a location has already been picked.
                selectLocation?.let {
                    this.locationId = it.locationId
                }
            }
            // Pushes the routed address list onto this fragment's stack, with the parameters
            // carried as a serializable extra.
            start(
                ARouter.getInstance().build("/position/AddressListFragment")
                    .withSerializable("extra_address_params", extra)
                    .navigation() as ISupportFragment
            )
        }

        ccHomeName.setRoundRadius(requireActivity().dimen(R.dimen.px12))
        ccHomeName.clickWithFilter {
            showSetHomeNameDialog()
        }
        (view?.findViewById<View>(R.id.layout_home_setting) as View)
            .setRoundRadius(requireActivity().dimen(R.dimen.px12))
        ccTimeZone.clickWithFilter { _ ->
        }

        // Turning the switch re-formats the selected location's time zone with the new DST state.
        // With no location selected, only the flag changes.
        ccDST.setOnSwitchClickListener(object : CommonCell.OnSwitchClickListener {
            override fun onSwitchClick(view: View?, isChecked: Boolean) {
                isOpenDST = isChecked
                selectLocation?.let {
                    setTimeZoneUI(it)
                }
            }
        })
    }

    /**
     * Inside an ISupportActivity, leaving goes through the activity's back handling. Otherwise
     * this fragment pops itself.
     */
    private fun popPage() {
        val activity = _mActivity
        if (activity is ISupportActivity) {
            activity.onBackPressedSupport()
        } else {
            pop()
        }
    }

    private fun setTimeZoneUI(location: LocationEntity) {
        ccTimeZone.setTvCellRight(location.formatTimeZone(isOpenDST))
        // The DST row is hidden when the location has no summer time start, for example when
        // summerTimeStart is null or empty.
        ccDST.visibility = if (TextUtils.isEmpty(location.summerTimeStart)) View.GONE else View.VISIBLE
    }

    /**
     * 已经填写了的数据，返回弹窗提示用户
     */
    private fun showDataFilledDialog() {
        // The dialog is shown only while the fragment has an activity. The right button dismisses
        // it and leaves without saving.
        _mActivity?.let { ctx ->
            CustomAlertDialog.Builder(ctx)
                .title(this.getString(R.string.camera_widget_theme_not_save_tips))
                .addLeftListener(this.getString(R.string.common_cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                .addRightListener(this.getString(R.string.common_confirm_ok), object : CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                        popPage()
                    }
                })
                .build().show()
        }

    }


    private fun showSetHomeNameDialog() {
        context?.let { ctx ->
            val b = ClearableEditDialog.Builder(ctx)
                .setTitle(getString(R.string.home_enter_name))
                .setHint(getString(R.string.home_add_new_home_dialog_hint))
                .setContent(newHomeName)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .create()
            // The cursor colour is set only when the dialog exposes its edit text.
            b.editText?.let {
                it.setCursorDrawableColor(R.drawable.position_edit_cursor_color)
            }
            // The dialog stays open on invalid input, so the user can correct the name.
            b.setRightClickListener(object : ClearableEditDialog.RightClickListener {
                override fun onRightClick(text: String?) {
                    //去除前后空格
                    newHomeName = text?.trim() ?: ""
                    // The name is trimmed before checking, so "  Home  " is tested and stored as
                    // "Home". It must be non-empty and pass
                    // FormatUtils.isPosDevServiceFormatValid.
                    if (!TextUtils.isEmpty(newHomeName) && FormatUtils.isPosDevServiceFormatValid(newHomeName)) {
                        ccHomeName.setTvCellRight(newHomeName)
                        // Save is enabled and recoloured once a valid name is accepted.
                        tvSave.isEnabled = true
                        tvSave.setTextColor(color(getApp(), R.color.public_color_7096e5))
                        b.dismiss()
                    } else {
                        val toast = Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT)
                        toast.show()
                        newHomeName = ""
                    }
                }
            })
            b.show()
        }
    }

    private fun updateDSTUi(isChecked: Boolean) {
        // Shows the right-hand switch in the given checked state.
        ccDST.setIvRightType(2, isChecked)
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)


    }

    /**
     * Only a RESULT_OK result for REQUEST_WALLPAPER_CODE is handled. The "urls" string is parsed
     * as a JSON list of SetWallpaperBody and the first entry's backPicUrl is kept. An empty list
     * or a parse failure leaves savedBgUrl unchanged, and the exception is printed.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_WALLPAPER_CODE) {
                try {
                    data?.let {
                        it.getString("urls", "")?.apply {
                            val url = this.toList(SetWallpaperBody::class.java).firstOrNull()
                            url?.apply {
                                savedBgUrl = url.backPicUrl
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // The shared view model outlives this fragment, so clearing it here stops the next
        // new-home page from seeing this page's selection.
        positionShareData.reset()
        super.onDestroy()
    }

    companion object {
        /**
         * Request code that onFragmentResult matches to accept a wallpaper result.
         */
        const val REQUEST_WALLPAPER_CODE = 1
    }

}
