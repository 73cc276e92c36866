/*
 * Lets the user pick which shared NAS folder a device saves to, talking to the device through
 * NasViewModelV2. After the enter animation or a swipe refresh, it writes a fixed
 * shared_folder_list value. When that write succeeds, it reads the folder list back; in modify
 * mode it also reads shared_folder_set so the current folder is preselected, and empty reads are
 * retried after one second. Rows live in showItems, which the fragment changes in place and the
 * lazily built adapter shows after notifyDataSetChanged. Tapping a folder records
 * preSelectedFolderName and enables Done, whose write is confirmed by reading nas_server_delete
 * five seconds later.
 */
package com.drabevan.module.camera.nas

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraFragmentNasSaveBinding
import com.drabevan.module.camera.nas.binder.BgCornerType
import com.drabevan.module.camera.nas.binder.NasFolderBean
import com.drabevan.module.camera.nas.binder.NasFolderBinder
import com.drabevan.module.camera.nas.binder.NasFolderEmptyBean
import com.drabevan.module.camera.nas.binder.NasFolderEmptyBinder
import com.drabevan.module.camera.nas.common.Response
import com.drabevan.module.camera.ui.adapter.BaseMultiTypeAdapter
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.drabevan.module.camera.ui.adapter.CommonRvSpaceBeanViewBinder
import com.drabevan.module.camera.ui.adapter.TitleBarBean
import me.drakeet.multitype.Items
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 此页面是v2版本的选择nas保存位置的页面。
 */
class SelectNasFragmentV2 : BaseFragment(), TitleBar.RightClickListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val FROM = "from"
        const val TITLE = "title"
        const val TYPE_FROM_MODIFY = "modify_nas_folder"
        const val TYPE_FROM_ASSIGN = "assign_nas_folder"
        /**
         * Arguments are read back in onViewCreated: did is passed to every view-model call, title
         * goes to the title bar, and from is compared only with TYPE_FROM_MODIFY, so any other
         * value reads the folder list alone.
         */
        fun newInstance(did: String, title: String, from: String): SelectNasFragmentV2 {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString(TITLE, title)
            bundle.putString(FROM, from)
            return SelectNasFragmentV2().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Null before onViewCreated and after onDestroyView, so every access goes through binding? and
     * late callbacks such as delayed polls touch no views.
     */
    private var binding: LmCameraFragmentNasSaveBinding? = null
    /**
     * Mirrors the enabled state of the Done button; written only through setFolderSelected.
     */
    private var isFolderSelected = false
    /**
     * Set once in onViewCreated; it decides whether loadNasFolderData also asks for
     * shared_folder_set.
     */
    private var isFromModify = false // 是否来自修改nas位置

    /**
     * Backing list shared with the adapter; whenever a folder list is shown, index 0 is the
     * TitleBarBean added first after clear.
     */
    private val showItems: Items = Items()

    private val nasViewModel: NasViewModelV2 by viewModels()
    /**
     * Built on first access in onViewCreated; the folder binder's click callback is where a tap
     * changes the selection.
     */
    private val adapter: BaseMultiTypeAdapter by lazy {
        BaseMultiTypeAdapter(showItems, true).apply {
            // 添加标题
            register(TitleBarBean::class.java, CommonRvSpaceBeanViewBinder())
            // 添加空数据列表
            register(NasFolderEmptyBean::class.java, NasFolderEmptyBinder())
            // 添加文件夹列表
            register(NasFolderBean::class.java, NasFolderBinder {
                // The clicked view's tag carries its NasFolderBean, and only such taps react.
                // Selection is matched by title, so tapping B in rows [A, B, C] sets isSelected to
                // false, true, false, enables Done and puts B in the header.
                val from = it.tag
                if (from is NasFolderBean) {
                    preSelectedFolderName = from.title
                    showItems.forEach {
                        if (it is NasFolderBean) {
                            if (it.title == preSelectedFolderName) {
                                it.isSelected = true
                                setFolderSelected(true)
                            } else {
                                it.isSelected = false
                            }
                        }
                    }
                    // 更新标题
                    val selectedItem = showItems.firstOrNull {it is TitleBarBean}
                    (selectedItem as TitleBarBean).setTitle(getString(R.string.device_nas_path_selected_1, preSelectedFolderName))
                    // Redraws every row so the old selection, the new one and the header refresh
                    // together.
                    this.notifyDataSetChanged()
                }
            })
        }
    }

    private var did = ""
    /**
     * Writes one key and value to the device; the reply arrives on writePropState, handled in
     * initObserver.
     */
    private fun changeProp(key: String, value: String) {
        nasViewModel.writeProp(did, key, value)
    }

    private var preSelectedFolderName = "" // 选择确认后点击确认时，更新到远端的文件夹名称
    /**
     * Keeps the flag and the Done button in step: enabled with indigo_300 text when a folder is
     * chosen, disabled with the muted colour otherwise. With no binding only the flag changes.
     */
    private fun setFolderSelected(selected: Boolean){
        isFolderSelected = selected
        binding?.apply {
            titleBar.tvRight.isEnabled = isFolderSelected
            titleBar.tvRight.setTextColor(if (isFolderSelected) ContextCompat.getColor(requireContext(), R.color.indigo_300) else ContextCompat.getColor(requireContext(), R.color.color_665b87e1))
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_nas_save
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraFragmentNasSaveBinding.bind(view)
        did = arguments?.getString("did") ?: ""

        binding?.apply {
            container.setBackgroundColor(ContextCompat.getColor(container.context, R.color.main_bg_color))
            swipeRefreshView.setOnRefreshListener(this@SelectNasFragmentV2)
            // 统一管理标题
            titleBar.setTextCenter(arguments?.getString(TITLE))
            titleBar.setTextViewRight(getString(R.string.common_done))
            titleBar.setOnRightClickListener(this@SelectNasFragmentV2)
            // Done starts disabled until a folder is preselected from the device or tapped.
            setFolderSelected(false)
            isFromModify = (arguments?.getString(FROM) ?: "") == TYPE_FROM_MODIFY

            rvItems.adapter = adapter
            rvItems.layoutManager = StickyHeadersLinearLayoutManager<BaseMultiTypeAdapter>(context)
        }
    }

    /**
     * 当前页面开启动画结束后触发的时机。
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Loading starts only after the enter animation; the observer that handles the resulting
        // reply dismisses the dialog.
        showLoadingDialog()
        startQueryNasFolders()
    }

    private fun startQueryNasFolders() {
        val devId = did
        // The folder list is read only after this write succeeds on writeNasFolderPropState; a
        // failed write shows the empty layout instead.
        val attrs = mapOf("shared_folder_list" to "[\"123\",\"456\",\"789\"]")
        nasViewModel.writeNasFolderProp(devId, attrs)
    }

    // 轮询查询参数，默认查询5次
    private var requestPollCount: Int = 0
    /**
     * Handles each successful folder read. It parses shared_folder_list as a JSON string array and
     * takes shared_folder_set as the folder in effect, with a null value read as empty. An empty
     * list schedules another read and leaves the screen unchanged, while a non-empty list rebuilds
     * all rows.
     */
    private fun handleQueryNasFoldersResult(list: List<ReadResourceRespondEntity>) {
        // A reply that arrives after the fragment is detached is dropped.
        val context = context ?: return

        // Any exception, such as malformed JSON in the list, is only printed, leaving the rows as
        // they were.
        runCatching {
            var folders = listOf<String>()
            var prop = ""
            list.forEach {
                // 文件夹列表
                if (it.attr == "shared_folder_list") {
                    folders = Gson().fromJson(it.value, object : TypeToken<List<String>>() {}.type)
                }
                // 生效的文件夹路径
                if (it.attr == "shared_folder_set") {
                    prop = it.value ?: ""
                }
            }

            // Trace: across five empty replies requestPollCount goes 0, 1, 2, 3, 4, each
            // scheduling one more read a second later; the sixth empty reply finds 5, resets it
            // and shows the empty layout.
            if (folders.isEmpty()) {
                // 延时轮询查询，每次延时1S，默认查询5次
                if (requestPollCount < 5) {
                    delayOperate(1, TimeUnit.SECONDS) {
                        loadNasFolderData()
                    }
                    requestPollCount++
                } else {
                    requestPollCount = 0
                    showEmptyFolderLayout()
                }
            } else {
                // Stops both the loading dialog and a pull-to-refresh spinner, since either may
                // have started this read.
                dismissDialog()
                binding?.swipeRefreshView?.isRefreshing = false
                // 清理数据
                showItems.clear()
                // 添加标题
                showItems.add(TitleBarBean.builder().setBgColor(
                    ContextCompat.getColor(context, R.color.color_F5F6F7)
                ).setTitle(getString(R.string.device_nas_path_unselected)).setTitleColor(
                    ContextCompat.getColor(context, R.color.public_color_999999)
                ).setHeight(resources.getDimensionPixelSize(R.dimen.px44)).build())
                // Becomes true only if the folder in effect is in the new list; otherwise Done
                // stays disabled.
                var hasSelectedNas = false
                // 添加文件夹列表
                folders.forEachIndexed { index, folderName ->
                    // 获取tab显示位置
                    val bgCornerType = when {
                        // ONLY_ONE is tested first so a single folder is not given TOP; three
                        // folders get TOP, MIDDLE, BOTTOM.
                        folders.size == 1 -> BgCornerType.ONLY_ONE
                        index == 0 -> BgCornerType.TOP
                        index == folders.size - 1 -> BgCornerType.BOTTOM
                        else -> BgCornerType.MIDDLE
                    }
                    // The last argument preselects the row named by shared_folder_set; outside
                    // modify mode that key is not requested, so prop stays empty.
                    showItems.add(NasFolderBean(folderName, R.drawable.icon_nas_folder, bgCornerType, folderName == prop))
                    if (!TextUtils.isEmpty(prop) && TextUtils.equals(folderName, prop)) {
                        // 将文件夹名称显示在标题上
                        val title = (showItems[0] as TitleBarBean?)
                        title?.setTitle(getString(R.string.device_nas_path_selected_1, prop))
                        // 预选择的文件夹路径名称，点击确定后，根据此名称更新到远端
                        preSelectedFolderName = prop
                        hasSelectedNas = true
                    }
                }

                setFolderSelected(hasSelectedNas)
                adapter.notifyDataSetChanged()
                // Resets polling so a later refresh gets its full five retries.
                requestPollCount = 0
            }
        }.getOrElse {
            it.printStackTrace()
        }
    }

    /**
     * The reply comes back on queryNasFoldersState; the retry poll in handleQueryNasFoldersResult
     * also calls this.
     */
    fun loadNasFolderData() {
        // 请求网络数据，根据是否是从修改nas请求逻辑不同
        val keys = if (isFromModify) listOf("shared_folder_list", "shared_folder_set") else listOf("shared_folder_list")
        nasViewModel.queryNasFolders(did, keys)
    }

    /**
     * 延时操作
     */
    fun delayOperate(time: Long, unit: TimeUnit, operation: () -> Unit): Job {
        // flowOn moves only the delay and emit onto Dispatchers.IO; onEach runs operation in
        // lifecycleScope, which uses the main dispatcher, so UI work inside it is allowed. The job
        // ends with the fragment's lifecycle, and an exception from operation is caught and
        // printed.
        val millis = unit.toMillis(time)
        return flow {
            delay(millis)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
            .onEach {
                operation.invoke()
            }.catch {
                it.printStackTrace()
            }.launchIn(lifecycleScope)
    }

    /**
     * Shared end state for a failed write, a failed read and exhausted polling: all rows are
     * replaced by the single empty-state row and Done is disabled.
     */
    fun showEmptyFolderLayout() {
        dismissDialog()
        binding?.swipeRefreshView?.isRefreshing = false
        setFolderSelected(false)
        showItems.clear()
        showItems.add(NasFolderEmptyBean(R.drawable.data_blankpage, getString(R.string.device_nas_path_null), getString(R.string.device_nas_path_null_hint)))
        adapter.notifyDataSetChanged()
    }

    /**
     * Here called five seconds after the shared_folder_set write; the reply comes on
     * queryPropState.
     */
    fun queryProps(keys: List<String>) {
        nasViewModel.queryProps(did, keys)
    }

    /**
     * 监听视图模型的响应参数
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        // Each flow gets its own child launch because collect does not return; repeatOnLifecycle
        // cancels all four below STARTED and starts them again on the next start.
        lifecycleScope.safeLaunch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    nasViewModel.queryPropState.collect { reply ->
                        when (reply) {
                            is Response.Loading -> {
                            }

                            is Response.Success -> {
                                dismissDialog()
                                // The Done flow counts as done only when nas_server_delete reads
                                // "1"; any other value or a missing entry shows the failure toast
                                // and keeps the page open.
                                val entity = reply.data.firstOrNull { it.attr == "nas_server_delete" }
                                if (entity?.value == "1") {
                                    // Reports result -1 with an empty bundle before popping, the
                                    // same as a back press.
                                    setFragmentResult(-1, Bundle())
                                    pop()
                                } else {
                                    showToast(getString(R.string.device_operator_fail))
                                }
                            }

                            is Response.Error -> {
                                dismissDialog()
                                Logs.e(reply.message)
                                showToast(getString(R.string.device_operator_fail))
                            }
                        }
                    }
                }

                launch {
                    nasViewModel.writePropState.collect { reply ->
                        when (reply) {
                            is Response.Loading -> {}
                            is Response.Success -> {
                                dismissDialog()
                                // 写成功后，等待5S再查询
                                val code = reply.data
                                // Only the shared_folder_set write leads on: the dialog is shown
                                // again and the device gets five seconds before nas_server_delete
                                // is read.
                                if (code == "shared_folder_set") {
                                    showLoadingDialog()
                                    delayOperate(5, TimeUnit.SECONDS) {
                                        queryProps(listOf("nas_server_delete"))
                                    }
                                }
                            }
                            is Response.Error -> {
                                dismissDialog()
                                Logs.e(reply.message)
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    nasViewModel.writeNasFolderPropState.collect { reply ->
                        when (reply) {
                            is Response.Loading -> {}
                            is Response.Success -> {
                                dismissDialog()
                                // The folder write is a step before reading the list, whose reply
                                // is handled in the next collector.
                                loadNasFolderData()
                            }
                            is Response.Error -> {
                                dismissDialog()
                                Logs.e(reply.message)
                                showEmptyFolderLayout()
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    nasViewModel.queryNasFoldersState.collect { reply ->
                        when (reply) {
                            is Response.Loading -> {}
                            is Response.Success -> {
                                dismissDialog()
                                // The dialog is dismissed before handling, so it stays hidden
                                // while an empty result polls again.
                                handleQueryNasFoldersResult(reply.data)
                            }
                            is Response.Error -> {
                                dismissDialog()
                                Logs.e(reply.message)
                                showEmptyFolderLayout()
                                requestPollCount = 0 // 有异常，清空请求计数
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onRightClick() {
        // Sends the name last recorded by a tap or a preselection; writePropState then drives the
        // wait and the confirming read.
        showLoadingDialog()
        changeProp("shared_folder_set", preSelectedFolderName)
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        // Sets result -1 before the default back handling runs.
        setFragmentResult(-1, Bundle())
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding turns every later binding? access into a no-op.
        binding = null
    }

    override fun onRefresh() {
        // Repeats the full write-then-read sequence without the loading dialog; the spinner is
        // cleared once the list or the empty layout is shown.
        startQueryNasFolders()
    }
}
