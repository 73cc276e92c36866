/*
 * Shows a list of locations that the user drills down through to pick an address, with a side
 * index bar for jumping between letter groups. Arguments arrive through ARouter injection into
 * addressParams in onCreate and are handed to AddressBusinessViewModel. Loading starts only after
 * the enter animation ends, and observers then fill the adapter, the index bar and an optional
 * header row. goNextPage opens another instance of this fragment for the next level, and
 * finishedSelectAddress delivers the chosen address and leaves. Location permission and GPS state
 * are handled through a permission dialog and the settings result in onActivityResult.
 */
package com.drabevan.module.position.ui.fragment.address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.commonui.indexpicker.IndexPickerView
import com.drabevan.commonui.recycleview.RecyclerPositionHelper
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.isGpsOpen
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.PositionFragment
import com.drabevan.module.position.ui.adpater.AddressAdapter
import com.drabevan.module.position.viewmodel.AddressBusinessViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel
import com.drabevan.module.position.viewmodel.PositionViewModel
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

@Route(path = "/position/AddressListFragment")
class AddressListFragment: BaseFragmentRvWithRefresh(), IndexPickerView.IndexListener {

	/**
	 * Filled by ARouter.inject in onCreate. When it is null, the title is empty and most set-up
	 * and loading steps are skipped.
	 */
	@JvmField
	@Autowired(name = EXTRA_ADDRESS_PARAMS)
	var addressParams: AddressParams? = null

	/**
	 * Read only while the view exists: with a null view the cast to a non-null IndexPickerView
	 * throws. The first view found is cached for the fragment's lifetime.
	 */
	private val sideIndexBar by lazy {
		view?.findViewById<View>(R.id.side_index_bar) as IndexPickerView
	}

	internal val addressViewModel: AddressBusinessViewModel by viewModels()
	/**
	 * Scoped to the host activity, so hasAddress written here is visible to other fragments of the
	 * same activity.
	 */
	internal val positionShareData by activityViewModels<PositionShareDataViewModel>()
	internal val positionViewModel by viewModels<PositionViewModel>()

	private val addressAdapter: AddressAdapter by lazy {
		AddressAdapter(AddressItemClickAction(this))
	}

	private var mPermissionDialog: CustomAlertDialog? = null
	private var noAddressDialog: CustomAlertDialog? = null

	override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = addressAdapter

	override fun getResLayoutId() = R.layout.position_address_list_fragment

	override fun getViewModel(): BaseRefreshViewModel? = addressViewModel

	override fun initObserver(savedInstanceState: Bundle?) {
		// Each new index list resets the highlighted entry to the first letter.
		addressViewModel.indexChar.observe(viewLifecycleOwner) {
			sideIndexBar.updateIndexList(it)
			sideIndexBar.setTouchIndex(0)
		}
		handleResult(addressViewModel.locations, {
			addressAdapter.setList(it)
		})
		// The header row exists only when isShowHeader is true. It sits at position 0, so a header
		// update replaces item 0 in place instead of inserting a row.
		addressParams?.takeIf { it.isShowHeader }?.let {
			addressViewModel.headerStatus.observe(viewLifecycleOwner) {
				if (addressAdapter.data.isNotEmpty()) {
					addressAdapter.data[0] = it
					addressAdapter.notifyItemChanged(0)
				}
			}
		}

		// With no home address, the current GPS location is requested as a fallback. The flag is
		// copied to the shared view model in both cases.
		addressViewModel.hasHomeAddress.observe(viewLifecycleOwner) {
			if (!it) {
				// not is home address,show current position from GPS
				loadChinaLocation()
			}
			positionShareData.hasAddress.value = it
		}
	}

	override fun isDarkMode(): Boolean {
		return true
	}
	override fun isEnableRefresh(): Boolean {
		return false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		Logs.d("on activity result $requestCode $resultCode")

		// On return from settings, location restarts if either permission or GPS is now on;
		// otherwise GPS is reported as off.
		if (requestCode == REQUEST_CODE_SETTING) {
			if (addressViewModel.hasLocationPermission(_mActivity) || isGpsOpen(getApp())) {
				addressViewModel.restartLocation()
			} else {
				addressViewModel.GPSStatus(false)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection must come before super.onCreate and before addressParams is read, or the title
		// and the view model's param would be null.
		ARouter.getInstance().inject(this)
		super.onCreate(savedInstanceState)
		setTitle(addressParams?.title ?: "")
		addressViewModel.addressParam = addressParams
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	/**
	 * Data loading is held back until the enter animation finishes.
	 */
	override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
		super.onEnterAnimationEnd(savedInstanceState)
		initData()
	}

	override fun onIndexSelect(indexItem: String) {
		if (mLayoutManager is LinearLayoutManager) {
			// A letter with no group gives -1. With the header shown, every index shifts by one:
			// "B" mapped to 5 scrolls to 6, and a missing letter becomes 0 and scrolls to the top.
			var groupIndex = addressViewModel.locationGroupIndex[indexItem] ?: -1
			addressParams?.takeIf { it.isShowHeader }?.let {
				groupIndex += 1
			}
			if (groupIndex >= 0) {
				(mLayoutManager as LinearLayoutManager)
					.scrollToPositionWithOffset(
						groupIndex,
						0
					)
			}
		}
	}

	override fun onPause() {
		super.onPause()
		mPermissionDialog?.dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val state = mUiState
		state?.setLoading(R.layout.position_loading_layout)
		sideIndexBar.setIndexListener(this)
		initSticky()
		initListener()
		addressParams?.let {
			// At REGION level the index bar is hidden.
			sideIndexBar.visibility = if (it.locationLevel == com.drabevan.module.position.model.entity.result.Level.REGION) View.GONE else View.VISIBLE
		}
	}

	/**
	 * An empty tag finishes selection. Inside a PositionFragment outside PositionActivity, the
	 * recommend type posts params_type 2 on the recommend event and pops; other types set a
	 * fragment result, pop and post event_select_address. With no parent fragment or inside
	 * PositionActivity, the recommend type only posts its event, other types set the activity
	 * result and post; the activity finishes in both. A parent that is not a PositionFragment gets
	 * nothing.
	 */
	internal fun finishedSelectAddress(toFragmentTag: String?, entity: LocationEntity?, selectAddress: String?) {
		if (TextUtils.isEmpty(toFragmentTag)) {
			val intent = Bundle()
			intent.putString("address", selectAddress)
			intent.putSerializable("location", entity)
			val parentFragment = parentFragment
			if (parentFragment != null && _mActivity !is PositionActivity) {
				if (addressParams?.useType == "type_recommend") {
					if (parentFragment is PositionFragment) {
						intent.putInt("params_type", 2)
						addressParams?.extraIndex?.also {
							intent.putInt("params_index", it)
						}
						LiveEventBus.get<Any>("live_recommend_params_event").post(intent)
						parentFragment.pop()
					}
				} else {
					if (parentFragment is PositionFragment) {
						parentFragment.setFragmentResult(Activity.RESULT_OK, intent)
						parentFragment.pop()
						LiveEventBus.get<Any>("event_select_address")
							.post(intent)
					}
				}
			} else {
				var useActivityResult = true
				if (addressParams?.useType == "type_recommend") {
					intent.putInt("params_type", 2)
					addressParams?.extraIndex?.also {
						intent.putInt("params_index", it)
					}
					LiveEventBus.get<Any>("live_recommend_params_event").post(intent)
					useActivityResult = false
				}
				if (useActivityResult) {
					_mActivity.setResult(Activity.RESULT_OK, Intent().apply {
						this.putExtras(intent)
					})
					LiveEventBus.get<Any>("event_select_address")
						.post(intent)
				}
				_mActivity.finish()
			}
		} else {
			// A non-empty tag pops back to that fragment, keeping it on the stack.
			val fragment = SupportHelper.findFragment<ISupportFragment>(parentFragmentManager, toFragmentTag)
			if (fragment != null) {
				popTo(fragment.javaClass, false)
			}
		}
	}

	/**
	 * Changes the current addressParams in place before passing it on, so this page's params also
	 * hold the new title, id and hidden header afterwards. A null id becomes an empty string.
	 */
	internal fun goNextPage(id: String?) {
		addressParams?.let {
			it.title = getString(R.string.home_select_city)
			it.locationId = id ?: ""
			// hide header when drill down
			it.isShowHeader = false

			val nextFragment = ARouter.getInstance()
				.build("/position/AddressListFragment")
				.withSerializable(EXTRA_ADDRESS_PARAMS, it)
				.navigation() as ISupportFragment
			start(nextFragment)
		}
	}
	private fun initData() {
		addressParams?.let {
			// Header pages ask for the current location unless opened from automation weather.
			if (it.isShowHeader && !TextUtils.equals(it.from, "from_automation_weather")) {
				loadChinaLocation()
			}
			// DEFAULT level uses the view model's own initial load. Other levels query by
			// locationId, with the last flag false only at REGION.
			if (it.locationLevel == Level.DEFAULT) {
				addressViewModel.initData(it)
			} else {
				addressViewModel.queryLocationAddressWithLiveData(
					"",
					it.locationId,
					it.mLastSelectedAddress,
					it.locationLevel != Level.REGION
				)
			}
		}
	}

	private fun initListener() {
		mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			var positionHelper: RecyclerPositionHelper? = null
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				positionHelper = RecyclerPositionHelper.of(mRecyclerView)
				// With no helper result the first item is used. The cast expects every adapter
				// item to be an AddressInfo.
				val index = positionHelper?.getFirstPosition() ?: 0
				val info = addressAdapter.getItem(index) as AddressInfo
				// Only title rows move the index bar highlight.
				if (info.isTitle) {
					sideIndexBar.setTouchIndex(info.title)
				}
			}
		})
	}

	private fun initSticky() {

	}

	private fun loadChinaLocation() {
		// The lambda shows the permission dialog whenever the view model calls it.
		addressViewModel.loadChinaCurrentLocation(_mActivity) {
			showPermissionDialog()
		}
	}

	private fun showPermissionDialog() {
		// The dialog is built once and reused. Cancel reports GPS as off and dismisses; the right
		// button opens settings. onPause dismisses it.
		if (mPermissionDialog == null) {
			mPermissionDialog = CustomAlertDialog.Builder(_mActivity)
				.title(getString(R.string.camera_plz_open_permission_dialog_hint))
				.addLeftListener(
					getString(R.string.common_cancel)
				) { view, dialog ->
					addressViewModel.GPSStatus(false)
					mPermissionDialog?.dismiss()
				}
				.addRightListener(
					getString(R.string.common_go_enable)
				) { view: View?, dialog: Dialog? -> addressViewModel.goSettings(_mActivity) }
				.build()
		}
		if (mPermissionDialog != null && !mPermissionDialog!!.isShowing) {
			mPermissionDialog?.show()
		}
	}

	internal fun showNoHomeAddressesDialog(onCancel: () -> Unit, onSet: () -> Unit) {
		// Built once, so the callbacks from the first call stay in use, and onCancel and onSet
		// passed later are ignored.
		if (noAddressDialog == null) {
			noAddressDialog = CustomAlertDialog.Builder(_mActivity)
				.title(getString(R.string.home_home_not_set_tips))
				.addLeftListener(getString(R.string.common_cancel),
					object : CustomAlertDialog.OnDialogLeftClickListener {
						override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
							onCancel.invoke()
						}
					})
				.addRightListener(
					getString(R.string.home_home_set),
					object : CustomAlertDialog.OnDialogRightClickListener {
						override fun onDialogRightClick(view: View?, dialog: Dialog?) {
							onSet.invoke()
						}
					})
				.build()
		}
		if (noAddressDialog != null && !noAddressDialog!!.isShowing) {
			noAddressDialog?.show()
		}
	}

	companion object {
		const val EXTRA_ADDRESS_PARAMS = "extra_address_params"

		/**
		 * Compared against requestCode in onActivityResult.
		 */
		const val REQUEST_CODE_SETTING: Int = 1
	}
}
