/*
 * Shows a live-video list of camera cards for the given positionId: a vertical list of single
 * cards in portrait, and a snapping pager of up to four cards per page in landscape. The shared
 * view model supplies the camera list, and updateAdapter feeds that same list to both adapters.
 * changeAdapterByOrientation swaps which adapter the RecyclerView shows and converts the visible
 * position between the two layouts. After a scroll settles or new data arrives, playVisibilityCard
 * asks the attached adapter to start playback for the visible rows. The adapters record player
 * keys so that onDestroyView can release each one.
 */
package com.drabevan.module.camera

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.RxTextUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.ui.dialog.DialogFragmentFactory
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.CameraListViewModel
import com.drabevan.module.p2p.P2pCameraManager
import com.drabevan.module.player.CameraPlayer3
import com.drabevan.module.router.LumiRouterManager
import app.camera.player.CameraFloatManager
import app.camera.player.PlayerManager
import io.reactivex.disposables.Disposable

/**
 * Reads its setup from the arguments written by newInstance. All view wiring happens in
 * onViewCreated, and the lateinit views are used only after that point.
 */
class CameraListFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the loaded list outlives this fragment's view, and
     * onSupportVisible can re-apply the cached LiveData value.
     */
    private val cameraListViewModel by activityViewModels<CameraListViewModel>()

    /**
     * Keys the view model query, the all-cameras jump, the tablet landscape activity and the
     * per-position tip-dismissed preference.
     */
    private var positionId: String? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var prevBtn: ImageButton
    private lateinit var nextBtn: ImageButton
    private lateinit var closeBtn: ImageButton
    private lateinit var ivLandscape: ImageView
    private lateinit var ivEdit: ImageView
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var appToolbar: Toolbar
    private lateinit var emptyView: View
    private lateinit var btnRetry: Button
    private lateinit var tvEmptyHint: TextView
    private lateinit var tvAll: TextView
    private var tvTitle: TextView? = null

    private lateinit var portraitAdapter: CameraCardAdapter
    private lateinit var landscapeAdapter: CameraCardLandscapeAdapter

    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * Used only when isLockOrientation is true; then it alone decides the layout, whatever the
     * device orientation is.
     */
    private var showLandscape = false

    /**
     * Pending adapter position to scroll to once the next data arrives; NO_POSITION (-1) means
     * none. It is consumed once and reset inside updateAdapter's posted block.
     */
    private var initPosition = RecyclerView.NO_POSITION

    /**
     * Current landscape page index for the prev/next buttons. The idle-scroll listener re-syncs it
     * from the first visible item, so manual swipes keep it accurate.
     */
    private var selectPos = 0

    private var isLockOrientation = false

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Mirrors the float manager's last reported state so that checkIfNeedPopCurrentFragment can be
     * called both from the listener and from onSupportVisible.
     */
    private var isShowingFloatWindow = false

    /**
     * 悬浮窗的状态监听
     */
    private val floatWinStatusListener: CameraFloatManager.FloatStatusListener =
        CameraFloatManager.FloatStatusListener { isShow ->
            isShowingFloatWindow = isShow
            // Runs on every float status change. It only pops this page if the window is now
            // showing and this fragment is visible.
            checkIfNeedPopCurrentFragment()
        }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_list_fragment
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * The layout switch follows the configuration change: adapters are swapped, then the prev/next
     * buttons are re-evaluated for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        changeAdapterByOrientation(newConfig.orientation)
        updatePreNextBtnVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys match newInstance. The default of -1 equals RecyclerView.NO_POSITION, so a
        // missing value means no initial scroll.
        arguments?.let {
            positionId = it.getString(POSITION_KEY)
            showLandscape = it.getBoolean(SHOW_LANDSCAPE)
            isLockOrientation = it.getBoolean(IS_LOCK_ORIENTATION)
            initPosition = it.getInt(RECYCLER_VIEW_POSITION, -1)
        }

        // 初始化positionId
        positionId?.let { cameraListViewModel.initViewModel(it) }

        recyclerView = view.findViewById(R.id.recycler_view)
        prevBtn = view.findViewById(R.id.pre_btn)
        nextBtn = view.findViewById(R.id.next_btn)
        closeBtn = view.findViewById(R.id.close_btn)
        ivLandscape = view.findViewById(R.id.iv_landscape)
        ivEdit = view.findViewById(R.id.iv_edit)
        // Both stay disabled until updateEnableState runs after the first data delivery.
        prevBtn.isEnabled = false
        nextBtn.isEnabled = false

        // selectPos is decremented before the scroll, so the smooth scroll targets the new page;
        // the idle listener later corrects it from the real layout.
        prevBtn.setOnClickListener {
            if (selectPos - 1 >= 0) {
                scrollToPreItem(--selectPos)
                updateEnableState()
            }
        }

        nextBtn.setOnClickListener {
            // The bound is the landscape page count, because prev/next are shown only in the paged
            // landscape layout.
            if (selectPos + 1 < landscapeAdapter.itemCount) {
                scrollToNextItem(++selectPos)
                updateEnableState()
            }
        }
        closeBtn.setOnClickListener {
            activity?.onBackPressed()
        }

        ivEdit.setOnClickListener {
            showEditFragment()
        }

        // On tablets, landscape opens a separate activity with the orientation locked. On phones,
        // it only requests landscape, and onConfigurationChanged then swaps the adapter.
        ivLandscape.setOnClickListener {
            val isTablet = LumiRouterManager.getInstance().isTablet()
            if (isTablet) {

                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                var adapterPosition: Int = RecyclerView.NO_POSITION

                // Converts a portrait layout position to a landscape page: subtract the one header
                // row, then divide by four. For example, position 6 (camera index 5) becomes page
                // 1.
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    if (recyclerView.adapter is CameraCardAdapter) {
                        adapterPosition = (firstCompletelyVisibleItemPosition - 1) / 4
                    }
                }
                val cameraListActivityValueParams =
                    ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY")
                        .withString(POSITION_KEY, positionId)
                        .withBoolean(SHOW_LANDSCAPE, true)
                        .withBoolean(IS_LOCK_ORIENTATION, true)
                        .withInt(RECYCLER_VIEW_POSITION, adapterPosition)
                // Resolves the route's destination class and extras so a plain Intent can be
                // started for a result. The result is read back in onActivityResult.
                LogisticsCenter.completion(cameraListActivityValueParams)
                val intent = Intent(context, cameraListActivityValueParams.destination)
                intent.putExtras(cameraListActivityValueParams.extras)
                startActivityForResult(intent, POSITION_REQUEST_CODE)
            } else {
                // Hides the "all" entry while in landscape; onBackPressedSupport shows it again
                // when returning to portrait.
                activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
                tvAll.visibility = View.GONE
            }
        }

        appBarLayout = view.findViewById(R.id.m_appbar)
        appToolbar = view.findViewById(R.id.m_toolbar)
        emptyView = view.findViewById(R.id.empty_view)
        btnRetry = view.findViewById(R.id.btn_retry)
        tvEmptyHint = view.findViewById(R.id.tv_empty_hit)
        tvAll = view.findViewById(R.id.tv_all)

        // 点击刷新
        btnRetry.setOnClickListener {
            cameraListViewModel.queryCameraList()
        }

        appToolbar.setTitle(R.string.service_card_camera_house)
        // Finds the toolbar's own title TextView by matching its text against the title just set.
        // tvTitle stays null if no child matches, and the fade below is then skipped.
        for (child in appToolbar.children) {
            // 只处理TextView
            if (child !is TextView) {
                continue
            }
            // 找到title
            if (child.text == appToolbar.title) {
                tvTitle = child
                break
            }
        }

        tvAll.clickWithFilter {
            JumpToPageUtil.jumpToCameraAllFragment(
                null,
                positionId
            )
        }

        if (!LumiRouterManager.getInstance().isTablet()) {
            ImmersionBar.setTitleBar(
                _mActivity,
                appToolbar
            )
        }

        appToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Once scrolling stops, this starts playback for the cards that are now visible and
        // re-syncs selectPos and the prev/next enabled state to the settled position.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibilityCard()
                    selectPos = layoutManager.findFirstVisibleItemPosition()
                    updateEnableState()
                }
            }

        })

        // Created before changeAdapterByOrientation, which reads it. The scroll listeners above
        // only touch it later, when events arrive.
        layoutManager = LinearLayoutManager(context)

        portraitAdapter = CameraCardAdapter(R.layout.lm_camera_list_view_rv_item)
        val headerView = View.inflate(context, R.layout.lm_camera_list_header, null)
        // This header occupies adapter position 0 in portrait. The position conversions (minus
        // one, then divide by four) depend on it.
        portraitAdapter.addHeaderView(headerView)
        val tvHeadTitle = portraitAdapter.headerLayout?.findViewById<TextView>(R.id.tv_title)
        tvHeadTitle?.text = resources.getString(R.string.service_card_camera_house)
        landscapeAdapter = CameraCardLandscapeAdapter(R.layout.lm_camera_list_four_view_rv_item)

        recyclerView.layoutManager = layoutManager

        // rvScrollY is a running sum of every dy, so it tracks the total offset from the top,
        // counting scrolls in both directions.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var rvScrollY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                rvScrollY += dy

                val toolbarHeight = appBarLayout.height
                // With an app bar 200 px tall, scrolling 100 px gives alpha 0.5. Anything past 200
                // px clamps to 1.0.
                val progress: Float = rvScrollY * 1.0f / toolbarHeight

                tvTitle?.alpha = if (progress > 1) 1.0f else progress
            }
        })

        // Attaches the first adapter for the current orientation before any data is observed.
        changeAdapterByOrientation(resources.configuration.orientation, savedInstanceState)

        cameraListViewModel.cameraListLiveData.observe(viewLifecycleOwner) {
            updateAdapter(it.toMutableList())
        }
        // Loading states are ignored here. An error shows the network hint with retry; an empty
        // result shows the other hint without retry. The empty view's own visibility is set by
        // updateAdapter.
        cameraListViewModel.queryListRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isLoading) return@observe

            if (it.isError) {

                tvEmptyHint.setText(R.string.common_network_exception)
                btnRetry.visibility = View.VISIBLE

            } else if (it.isEmpty()) {

                tvEmptyHint.setText(R.string.camera_multiplayer_exception_prompt)
                btnRetry.visibility = View.GONE
            }

        }
        cameraListViewModel.queryCameraList()

        // Any floating player window is closed on entry, before the listener is registered, so
        // that closing is not reported back to this page.
        if (CameraFloatManager.getInstance().isFloating()) {
            // 关闭悬浮窗
            CameraFloatManager.getInstance().stopFloat()
        }

        CameraFloatManager.getInstance().addStatusListener(floatWinStatusListener)

        // Requests the orientation the device is already in, so later changes come only from the
        // landscape button or back handling. The "all" entry is visible only in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            tvAll.visibility = View.VISIBLE
        } else {
            activity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            tvAll.visibility = View.GONE
        }

        updateTitleBarBtnVisibility()
    }

    /**
     * On tablets, the dialog width comes from the px400 dimension; on phones, it spans the full
     * width. The height always wraps the content.
     */
    private fun showEditFragment() {
        val isTablet = LumiRouterManager.getInstance().isTablet()
        DialogFragmentFactory.getDialogFragment(isTablet).show(
            _mActivity,
            CameraListEditFragment.newInstance(null),
            if (isTablet) resources.getDimension(R.dimen.px400).toInt() else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The first completely visible position is read before the adapter is replaced, because after
     * the swap it would refer to the new adapter's layout.
     */
    private fun changeAdapterByOrientation(orientation: Int, savedInstanceState: Bundle? = null) {
        val firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()

        // When the orientation is locked, the showLandscape argument wins. Otherwise the passed
        // orientation value decides.
        val isPortrait = if (isLockOrientation) {
            showLandscape.not()
        } else {
            orientation == SCREEN_ORIENTATION_PORTRAIT
        }
        var adapterPosition = RecyclerView.NO_POSITION

        if (isPortrait) {
            closeBtn.visibility = View.GONE
            prevBtn.visibility = View.GONE
            nextBtn.visibility = View.GONE
            appBarLayout.visibility = View.VISIBLE

            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
            val isStatusBarDarkFont = activity is AppCompatActivity
            view?.setBackgroundResource(R.drawable.lm_camera_list_bg)

            // Converts a landscape page back to a portrait layout position: page × 4 + 1 for the
            // header. For example, page 2 becomes position 9, camera index 8, the first card of
            // that page.
            if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                if (recyclerView.adapter is CameraCardLandscapeAdapter) {
                    adapterPosition = firstCompletelyVisibleItemPosition * 4 + 1
                }
            }
            recyclerView.adapter = portraitAdapter
            // Portrait scrolls freely, so the pager snapping is detached.
            pagerSnapHelper.attachToRecyclerView(null)

        } else {
            closeBtn.visibility = View.VISIBLE
            // Landscape hides the app bar and any support action bar. The system UI flags below
            // hide the status and navigation bars.
            appBarLayout.visibility = View.GONE
            (activity as? AppCompatActivity)?.supportActionBar?.hide()

            activity?.window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
            view?.setBackgroundColor(resources.getColor(R.color.lm_camera_black))

            if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                if (recyclerView.adapter is CameraCardAdapter) {
                    adapterPosition = (firstCompletelyVisibleItemPosition - 1) / 4
                }
            }

            recyclerView.adapter = landscapeAdapter
            // Snapping makes each four-card page settle fully on screen, which the prev/next page
            // index assumes.
            pagerSnapHelper.attachToRecyclerView(recyclerView)
        }

        // Scrolls only when a conversion happened, that is, only when the previously attached
        // adapter was the other one.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            recyclerView.scrollToPosition(adapterPosition)
        }

        // Posted so that visibility is measured after the new adapter has been laid out.
        post {
            playVisibilityCard()
        }
    }

    /**
     * Returning true consumes the back press; false lets the default back handling proceed.
     */
    override fun onBackPressedSupport(): Boolean {
        // A locked orientation counts as portrait here, so the locked landscape activity falls
        // through and returns its page as a result.
        val isPortrait =
            isLockOrientation || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (!isPortrait) {
            activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            tvAll.visibility = View.VISIBLE
            return true
        }

        val firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        var position = RecyclerView.NO_POSITION
        // Only a landscape adapter yields a position, converted with page × 4 + 1. A portrait
        // adapter leaves NO_POSITION in the result.
        if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
            if (recyclerView.adapter is CameraCardLandscapeAdapter) {
                position = firstCompletelyVisibleItemPosition * 4 + 1
            }
        }

        val intent = Intent()
        intent.putExtra(RECYCLER_VIEW_POSITION, position)
        // The result is read by onActivityResult of the fragment that started this activity with
        // POSITION_REQUEST_CODE.
        activity?.setResult(RESULT_OK, intent)

        return false
    }

    /**
     * This checks the actual configuration, not the lock flags. The buttons appear only in
     * landscape with at least one page.
     */
    private fun updatePreNextBtnVisibility() {
        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeAdapter.data.size >= 1) {
                prevBtn.visibility = View.VISIBLE
                nextBtn.visibility = View.VISIBLE
            } else {
                prevBtn.visibility = View.GONE
                nextBtn.visibility = View.GONE
            }
        } else {
            prevBtn.visibility = View.GONE
            nextBtn.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases every player key still recorded; keys removed earlier through unbind were
        // already decremented there.
        portraitAdapter.playerKeySet.forEach {
            PlayerManager.decrementUse(it)
        }
        landscapeAdapter.playerKeySet.forEach {
            PlayerManager.decrementUse(it)
        }

        // Pairs with the addStatusListener call in onViewCreated.
        CameraFloatManager.getInstance().removeStatusListener(floatWinStatusListener)

    }

    private fun smoothScrollTo(position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START aligns the target item's top with the list start, so a page lands
            // fully in view.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * The bound check uses the portrait adapter's item count, while the caller has already checked
     * against the landscape page count.
     */
    private fun scrollToNextItem(adapterPosition: Int) {
        if (adapterPosition < portraitAdapter.itemCount) {
            smoothScrollTo(adapterPosition)
        }
    }

    private fun scrollToPreItem(adapterPosition: Int) {
        if (adapterPosition >= 0) {
            smoothScrollTo(adapterPosition)
        }
    }

    /**
     * The same camera list feeds both adapters, so switching layouts needs no new query.
     */
    private fun updateAdapter(cameraList: MutableList<CameraListRespondEntityItem>) {
        if (cameraList.isNotEmpty()) {
            // The tip header is added only when there is something to list, and addTipHeader
            // itself checks whether the tip was dismissed.
            addTipHeader()
        }
        portraitAdapter.setNewInstance(cameraList)
        // Splits the list into pages of four: 10 cameras become pages of 4, 4 and 2. The last
        // page's extra slots are hidden in convert.
        landscapeAdapter.setNewInstance(cameraList.chunked(4).map { it.toMutableList() }.toMutableList())

        if (cameraList.size > 0) {
            showCardCount()
        } else {
            hideCardCount()
        }

        updateEnableState()
        emptyView.visibility = if (cameraList.isEmpty()) View.VISIBLE else View.GONE

        // Posted so the scroll and play calls run after the adapters have laid out the new data.
        post {
            // Stops here if the fragment is no longer attached by the time the post runs.
            context ?: return@post
            // The pending position, from the arguments or an activity result, is applied once and
            // then cleared, so later data updates keep the user's place.
            if (initPosition != RecyclerView.NO_POSITION) {
                recyclerView.scrollToPosition(initPosition)
                initPosition = RecyclerView.NO_POSITION
            }
            // Playback starts only when the list is at rest. During a scroll, the idle listener
            // will start it instead.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                playVisibilityCard()
            }
            updatePreNextBtnVisibility()
            updateTitleBarBtnVisibility()
        }

    }

    /**
     * Edit and landscape actions are offered only when the portrait list has at least one camera.
     */
    private fun updateTitleBarBtnVisibility() {
        if (portraitAdapter.data.size > 0) {
            ivEdit.visibility = View.VISIBLE
            ivLandscape.visibility = View.VISIBLE
        } else {
            ivEdit.visibility = View.GONE
            ivLandscape.visibility = View.GONE
        }
    }

    /**
     * Prev is disabled on page 0, and next on the last page. For example, with 3 pages next is
     * disabled at selectPos 2.
     */
    private fun updateEnableState() {
        prevBtn.isEnabled = selectPos != 0
        nextBtn.isEnabled = selectPos != landscapeAdapter.itemCount - 1
    }

    /**
     * Covers every partly visible row, not only the completely visible ones, so a card peeking at
     * the edge also starts.
     */
    private fun playVisibilityCard() {
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Returns early while nothing is laid out, for example before data arrives or right after
        // an adapter swap.
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            return
        }
        if (firstVisibleItem <= lastVisibleItem) {

            for (i in firstVisibleItem..lastVisibleItem) {
                // Dispatches to whichever adapter is attached. Each startPlayByPosition drops the
                // header row by subtracting headerLayoutCount.
                if (recyclerView.adapter is CameraCardAdapter) {
                    portraitAdapter.startPlayByPosition(i)
                } else {
                    landscapeAdapter.startPlayByPosition(i)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(
            "recyclerViewPosition",
            layoutManager.findFirstCompletelyVisibleItemPosition()
        )
    }

    /**
     * Stores the position returned by the landscape activity. updateAdapter, reached through
     * onSupportVisible, then scrolls to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == POSITION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val position = data.getIntExtra(RECYCLER_VIEW_POSITION, RecyclerView.NO_POSITION)
            if (position != RecyclerView.NO_POSITION) {
                initPosition = position
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // 放在主线程执行
        post {

            // Checked again on return, because the float window may have opened while this page
            // was hidden.
            checkIfNeedPopCurrentFragment()

            // Re-applies the cached list. This restores adapters whose data was cleared in
            // onSupportInvisible on tablets.
            cameraListViewModel.cameraListLiveData.value?.let { cameraCardEntities ->
                updateAdapter(cameraCardEntities.toMutableList())
            }

            playVisibilityCard()
        }
    }

    /**
     * isSupportVisible guards against popping a page that is not on screen when the float status
     * changes.
     */
    private fun checkIfNeedPopCurrentFragment() {
        // 悬浮窗打开时,退出当前页面
        if (isShowingFloatWindow && isSupportVisible) {
            activity?.onBackPressed()
        }
    }

    /**
     * Pauses every recorded player, unless a float window is showing, so that the floating
     * playback keeps running.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        for (key in portraitAdapter.playerKeySet) when {
            !CameraFloatManager.getInstance().isFloating() -> {
                PlayerManager.getPlayer(key)?.controller?.setPaused(true)
            }
        }
        for (key in landscapeAdapter.playerKeySet) when {
            !CameraFloatManager.getInstance().isFloating() -> {
                PlayerManager.getPlayer(key)?.controller?.setPaused(true)
            }
        }

        // Clears both adapters' backing lists in place; onSupportVisible fills them again from the
        // view model.
        if (LumiRouterManager.getInstance().isTablet()) {
            // 平板上清空多宫格数据
            landscapeAdapter.data.clear()
            portraitAdapter.data.clear()
        }

    }

    /**
     * 增加tips header信息
     */
    private fun addTipHeader() {
        // The dismissal flag is stored per positionId in the "share_data" preferences, so
        // dismissing the tip hides it for that position only.
        if (SPUtils.get("appendCard$positionId", false, "share_data") as Boolean == false) {
            portraitAdapter.run {
                val headerView = View.inflate(this@CameraListFragment.context, R.layout.lm_camera_card_header, null)
                val cancelBtn = headerView.findViewById<View>(R.id.iv_cancel)
                val tvHeadTitle = headerView.findViewById<TextView>(R.id.tv_title)
                tvHeadTitle?.text = RxTextUtils.getBuilder(tvHeadTitle.context.getString(R.string.ijkzPykDU9191))
                    .append(tvHeadTitle.context.getString(R.string.device_setup_voice_3))
                    .setUnderline()
                    .setForegroundColor(
                        ContextCompat.getColor(
                            tvHeadTitle.context, R.color.public_color_4660ff
                        )
                    ).create()

                // The same positionId and cancel view are handed to the click action, so it can
                // act on this tip.
                tvHeadTitle?.clickWithFilter(block = AddTipHeaderClickAction(positionId ?: "", this@CameraListFragment, cancelBtn))
                // Closing removes the tip right away and persists the flag, so later updateAdapter
                // calls skip it.
                cancelBtn?.clickWithFilter {
                    portraitAdapter.removeHeaderView(headerView)
                    SPUtils.put("appendCard$positionId", true, "share_data")
                }

                // The tip is inserted at index headerLayoutCount, after the title header.
                this.setHeaderView(headerView, headerLayoutCount)
            }
        }
    }

    /**
     * The count text lives in the title header created in onViewCreated, so this does nothing if
     * that header layout is missing.
     */
    private fun hideCardCount() {
        val tvHeadContent = portraitAdapter.headerLayout?.findViewById<TextView>(R.id.tv_content)
        tvHeadContent?.text = ""
    }

    /**
     * The count is the portrait adapter's data size, which updateAdapter has just set.
     */
    private fun showCardCount() {
        val tvHeadContent = portraitAdapter.headerLayout?.findViewById<TextView>(R.id.tv_content)
        tvHeadContent?.text = context?.getString(R.string.camera_multiplayer_statistics, portraitAdapter.data.size)
    }

    companion object {

        const val POSITION_REQUEST_CODE = 1
        const val RECYCLER_VIEW_POSITION = "POSITION"
        const val POSITION_KEY: String = "PositionId"
        const val SHOW_LANDSCAPE: String = "ShowLandscape"
        const val IS_LOCK_ORIENTATION: String = "IsLockOrientation"

        /**
         * Packs the arguments onViewCreated reads. initPosition is a layout position in whichever
         * adapter the new instance shows first.
         */
        @JvmStatic
        fun newInstance(
            positionId: String,
            isLockOrientation: Boolean,
            showLandscape: Boolean,
            initPosition: Int
        ): CameraListFragment {
            return CameraListFragment().apply {
                arguments = Bundle().apply {
                    putString(POSITION_KEY, positionId)
                    putBoolean(SHOW_LANDSCAPE, showLandscape)
                    putBoolean(IS_LOCK_ORIENTATION, isLockOrientation)
                    putInt(RECYCLER_VIEW_POSITION, initPosition)
                }
            }
        }
    }

    /**
     * Shared base for the portrait and landscape adapters. It holds the player keys bound by
     * visible cards, starts or resumes playback for an item, and disposes password queries when
     * the adapter leaves the RecyclerView.
     */
    abstract class AbsCameraCardAdapter<T, VH : BaseViewHolder>(
        @LayoutRes layoutResId: Int,
        data: MutableList<T>? = null,
    ) : BaseQuickAdapter<T, VH>(layoutResId, data) {

        // 注册播放请求，以便及时销毁
        private val requestMap: MutableMap<PlayerKey, Disposable> = mutableMapOf()

        /**
         * Filled by each card's bind callback and emptied by unbind. The fragment decrements use
         * for whatever is left when its view is destroyed, and it pauses these players when it
         * becomes invisible.
         */
        var playerKeySet: MutableSet<PlayerKey> = mutableSetOf()

        /**
         * The entity id is composed as "camera_card_<device id>_<card id>". The card name starts
         * as the device name, and switchCamera then overrides both names.
         */
        private fun getCameraEntity(cameraCardId: String, id: String, model: String): CameraEntity {
            return CameraEntity(id, model, "").apply {
                this.id = "camera_card_${id}_${cameraCardId}"
                this.cameraMainPagePath = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY"
                this.cardName = this.deviceName
            }
        }

        /**
         * Looks up the bound player matching this camera's key and decides, from the player's last
         * error code, whether to replay. It returns quietly if the key is not bound yet, the
         * player is gone, or there is no state.
         */
        fun startPlayByEntity(
            melnovikCameraView: MelnovikCameraCardView,
            portraitPosition: Int,
            cameraCardEntity: CameraListRespondEntityItem,
        ) {
            // The key has to be present in playerKeySet, so this only acts on players whose card
            // has already reported bind.
            val playerKey = playerKeySet.firstOrNull {
                it == PlayerKey(cameraCardEntity.deviceId, "camera_card_${cameraCardEntity.deviceId}_${cameraCardEntity.deviceId}")
            }
            playerKey ?: return
            val player = PlayerManager.getPlayer(playerKey) ?: return
            val errorInfo = player.state ?: return

            // The first code replays directly when no password is required; otherwise it first
            // asks whether a password exists. The second code is left as it is. Any other state
            // replays.
            when (errorInfo.errorCode) {
                // 先判断是否有密码，才进行recall
                700002 -> {
                    if (!player.controller.isPasswordRequired()) {
                        play(player, melnovikCameraView)
                    } else {
                        // Any earlier query for the same key is disposed first, so at most one
                        // query per key is pending.
                        requestMap[playerKey]?.dispose()
                        requestMap[playerKey] =
                            P2pCameraManager.getInstance().queryHasPwd(player.tag)
                                .subscribe({ code ->
                                    if (code as Int != 1) {
                                        // When the query answers, the card is checked again: the
                                        // replay happens only if its row is still within the
                                        // visible range.
                                        val layoutManager =
                                            recyclerViewOrNull?.layoutManager as LinearLayoutManager?
                                                ?: return@subscribe
                                        val firstVisibleItemPosition =
                                            layoutManager.findFirstVisibleItemPosition()
                                        val lastVisibleItemPosition =
                                            layoutManager.findLastVisibleItemPosition()
                                        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                                            return@subscribe
                                        }
                                        if (portraitPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                                            play(player, melnovikCameraView) //recall
                                        }
                                    }
                                }, {})
                    }
                }
                700003 -> {
                }
                else -> {
                    // Also reached when the error code is 0 or otherwise unhandled.
                    play(player, melnovikCameraView)
                }
            }
        }

        /**
         * Does nothing while the player is already playing or a float window is showing. Otherwise
         * it resets and unpauses the player and turns off the automatic password dialog for this
         * card.
         */
        private fun play(
            player: CameraPlayer3,
            cameraView: MelnovikCameraCardView,
        ) {
            if (!player.controller.isPlaying()
                && !CameraFloatManager.getInstance().isFloating()
            ) {
                // 播放器正在播放时不需要重新播放
                player.reset()
                player.controller.setPaused(false)
                cameraView.setAutoShowPwdInputDialog(false)
            }
        }

        /**
         * Disposes every pending password query and empties the map.
         */
        private fun disposeAll() {
            requestMap.forEach {
                it.value.dispose()
            }
            requestMap.clear()
        }

        /**
         * Runs when the fragment swaps adapters on rotation, so queries started for the old layout
         * cannot replay onto cards that are no longer shown.
         */
        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            /**
             * 当adapter被移除时，销毁请求
             */
            disposeAll()
        }

        /**
         * An empty device id clears the card's camera. Otherwise the card gets a new entity that
         * carries the auto-start flag and uses the given name as both card and device name.
         */
        fun switchCamera(
            melnovikCameraCardView: MelnovikCameraCardView,
            id: String,
            did: String,
            model: String,
            name: String,
            isAutoStart: Boolean,
        ) {
            if (did == "") {
                melnovikCameraCardView.setCameraEntity(null)
            } else {
                val cameraEntity = getCameraEntity(
                    id, did, model
                ).apply {
                    this.isAutoStart = isAutoStart
                    this.cardName = name
                    this.deviceName = name
                }
                melnovikCameraCardView.setCameraEntity(cameraEntity)
            }
        }
    }

    /**
     * Portrait adapter: one camera per row, below the header rows. Cards get rounded corners and
     * report their player keys into playerKeySet.
     */
    class CameraCardAdapter(
        @LayoutRes layoutResId: Int,
        data: MutableList<CameraListRespondEntityItem>? = null,
    ) : AbsCameraCardAdapter<CameraListRespondEntityItem, CameraCardAdapter.ViewHolder>(
        layoutResId,
        data
    ) {

        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var melnovikCameraCardView: MelnovikCameraCardView? = getViewOrNull(R.id.card_view)
        }

        /**
         * The device id is passed as both the card id and the device id, so the entity id becomes
         * "camera_card_<did>_<did>", which matches the key startPlayByEntity searches for.
         */
        override fun convert(holder: ViewHolder, item: CameraListRespondEntityItem) {
            holder.melnovikCameraCardView?.let {
                switchCamera(it, item.deviceId, item.deviceId, item.deviceModel, item.deviceName, false)
            }
            holder.melnovikCameraCardView?.setActionListener(CameraCardClickListener(item))
        }

        override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.melnovikCameraCardView?.apply {
                // The outline is recomputed from the view's current size, giving a rounded
                // rectangle with a px12 corner radius. clipToOutline applies it to the video
                // content.
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        val rect = Rect(
                            0, 0,
                            view.width,
                            view.height
                        )
                        val cornerRadius =
                            this@CameraCardAdapter.context.resources.getDimension(R.dimen.px12)
                        outline.setRoundRect(
                            Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top),
                            cornerRadius
                        )
                    }
                }
                clipToOutline = true
                // Playback stops when the card leaves the window, so rows scrolled off screen do
                // not keep streaming.
                setStopPlayOnDetachedFromWindow(true)
                setTargetView(viewHolder.itemView)
                setPlaybackEnable(false)
                setAutoPauseWhenGoBackFromDetailPage(false)
                // bind records a key only once and unbind removes it and decrements its use once.
                // Repeated callbacks therefore do not change the use count twice.
                setStartEventListener(object : PlayerKeyBinding {
                    override fun bind(key: PlayerKey) {
                        if (playerKeySet.contains(key).not()) {
                            playerKeySet.add(key)
                            PlayerManager.getUseCount(key)
                        }
                    }

                    override fun unbind(key: PlayerKey) {
                        if (playerKeySet.contains(key)) {
                            playerKeySet.remove(key)
                            PlayerManager.decrementUse(key)
                        }
                    }
                })
            }
        }

        /**
         * Takes a layout position that includes the header. For example, with one header, position
         * 3 maps to item 2; the header itself maps to -1 and is ignored.
         */
        fun startPlayByPosition(globalPosition: Int) {
            val position = globalPosition - headerLayoutCount
            if (position < 0 || position >= getDefItemCount()) {
                return
            }

            // Returns if the row has no bound view holder, for example when it is not laid out.
            val holder =
                recyclerViewOrNull?.findViewHolderForLayoutPosition(globalPosition) as ViewHolder? ?: return
            val melnovikCameraCardView = holder.melnovikCameraCardView ?: return
            startPlayByEntity(melnovikCameraCardView, globalPosition, getItem(position))
        }

    }

    /**
     * Landscape adapter: each item is a page of up to four cameras shown in a fixed grid of four
     * card views.
     */
    class CameraCardLandscapeAdapter(
        @LayoutRes layoutResId: Int,
        data: MutableList<MutableList<CameraListRespondEntityItem>>? = null,
    ) : AbsCameraCardAdapter<MutableList<CameraListRespondEntityItem>, CameraCardLandscapeAdapter.ViewHolder>(
        layoutResId,
        data
    ) {
        /**
         * The four card views are collected in slot order, so index i in a page list maps to
         * card_view_(i+1).
         */
        class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val cardViewList: MutableList<MelnovikCameraCardView> = mutableListOf()

            init {
                cardViewList.add(itemView.findViewById(R.id.card_view_1))
                cardViewList.add(itemView.findViewById(R.id.card_view_2))
                cardViewList.add(itemView.findViewById(R.id.card_view_3))
                cardViewList.add(itemView.findViewById(R.id.card_view_4))
            }
        }

        /**
         * Fills one slot per camera and hides the unused slots. For a page of 2 cameras, lastIndex
         * ends at 1 and slots 2 and 3 are cleared and hidden.
         */
        override fun convert(holder: ViewHolder, item: MutableList<CameraListRespondEntityItem>) {
            // Starts at 0, so even a page with a single camera keeps slot 0 visible and hides
            // slots 1 to 3.
            var lastIndex = 0
            item.forEachIndexed { index, cameraCardEntity ->
                holder.cardViewList[index].apply {
                    switchCamera(
                        this,
                        cameraCardEntity.deviceId,
                        cameraCardEntity.deviceId,
                        cameraCardEntity.deviceModel,
                        cameraCardEntity.deviceName,
                        false
                    )
                    visibility = View.VISIBLE
                    setAutoHideBottomCtrl(true)
                    setActionListener(CameraCardLandscapeClickListener(cameraCardEntity))
                }
                lastIndex = index
            }
            // 隐藏多余的宫格
            if (lastIndex < 3) {
                // Cleared slots get a null entity, so a recycled holder stops showing a camera
                // from a previous page.
                for (i in lastIndex + 1 until 4) {
                    holder.cardViewList[i].apply {
                        setCameraEntity(null)
                        visibility = View.GONE
                    }
                }
            }
        }

        /**
         * Uses the same stop-on-detach and key-binding setup as the portrait cards, but applied to
         * all four slots of each page.
         */
        override fun onItemViewHolderCreated(viewHolder: ViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            viewHolder.cardViewList.forEach {
                it.apply {
                    setStopPlayOnDetachedFromWindow(true)
                    setTargetView(viewHolder.itemView)
                    setPlaybackEnable(false)
                    setAutoPauseWhenGoBackFromDetailPage(false)
                    setStartEventListener(object : PlayerKeyBinding {
                        override fun bind(key: PlayerKey) {
                            if (playerKeySet.contains(key).not()) {
                                playerKeySet.add(key)
                                PlayerManager.getUseCount(key)
                            }
                        }

                        override fun unbind(key: PlayerKey) {
                            if (playerKeySet.contains(key)) {
                                playerKeySet.remove(key)
                                PlayerManager.decrementUse(key)
                            }
                        }
                    })
                }
            }
        }

        /**
         * Same header adjustment as the portrait adapter, but the position refers to a whole page.
         */
        fun startPlayByPosition(globalPosition: Int) {
            val position = globalPosition - headerLayoutCount
            if (position < 0 || position >= getDefItemCount()) {
                return
            }
            val adapterData = getItem(position)

            val holder =
                recyclerViewOrNull?.findViewHolderForLayoutPosition(globalPosition) as ViewHolder? ?: return
            // Starts each camera on the page. A page never holds more than four cameras, so the
            // slot index stays within cardViewList.
            adapterData.forEachIndexed { index, cameraCardEntity ->
                startPlayByEntity(holder.cardViewList[index], globalPosition, cameraCardEntity)
            }
        }
    }
}
