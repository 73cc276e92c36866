/*
 * Shows a feedback form for one gallery item, with a list of feedback types followed by a single
 * description item. The fragment reads the item, device id and model from its arguments, then asks
 * FeedbackViewModel for any feedback already sent and for the available feedback types. LiveData
 * observers build the shared `list` once, merge the existing feedback into it, and switch between
 * submit mode and recall mode. Submitting sends the first checked type, the description and the
 * item as JSON. Recalling removes the existing feedback by its id.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackDesEntity
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackRespondEntity
import com.drabevan.module.camera.melnovik.album.entity.AlbumFeedbackTypeEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikFeedbackDescItemEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikFeedbackTypeItemEntity
import com.drabevan.module.camera.melnovik.album.entity.FeedbackTypeListRespondEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.utils.JumpToPageUtil
import org.jetbrains.anko.sdk27.coroutines.onClick

@Deprecated("替换成H5")
class AlbumFeedBackFragment : BaseBackStackFragment() {
    private lateinit var albumFeedbackListAdapter: AlbumFeedbackListAdapter
    private lateinit var loadingDialog: LoadingDialog
    private val feedbackViewModel by viewModels<FeedbackViewModel>()
    /**
     * Stays empty when the arguments carry no "Did"; it is still passed to `init` before any query
     * runs.
     */
    private var did: String = ""
    private var model: String = ""
    private var mCurGalleryData: GalleryData? = null
    /**
     * Holds the type items followed by one description item. The adapter, the submit handler and
     * the update methods all read and change it.
     */
    private var list: ArrayList<ItemEntity<*>> = ArrayList()
    private var feedbackRespondEntity: AlbumFeedbackRespondEntity? = null

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_album_feedback
    }

    override fun initData(bundle: Bundle?) {
        arguments?.also {
            mCurGalleryData = it.getParcelable("CurrentPlayItem")
            it.getString("Did")?.also {
                did = it
            }
            it.getString("Model")?.also {
                model = it
            }
        }
        // `init` runs before the queries, so the view model already has the device id and model
        // when they run.
        feedbackViewModel.init(did ,model)
        mCurGalleryData?.also {
            // Without gallery data, neither this query nor the type-list query runs, so the form
            // stays empty.
            feedbackViewModel.queryFeedback(it.videoType , it.triggerTime)
        }
        feedbackViewModel.apply {
            createFeedbackApiRespondLiveData.observe(viewLifecycleOwner){
                // A success shows a toast and leaves the page, and an API error shows a failure
                // toast. Any other state is ignored.
                if (it.isSuccess()){
                    Toast.makeText(context, R.string.device_toast_successfully_submitted , Toast.LENGTH_SHORT).show()
                    pop()
                }else if(it.isApiError()){
                    Toast.makeText(context, R.string.device_operator_fail, Toast.LENGTH_SHORT).show()
                }
            }
            removeFeedbackApiRespondLiveData.observe(viewLifecycleOwner){
                if (it.isSuccess()){
                    Toast.makeText(context, R.string.other_cancel_success , Toast.LENGTH_SHORT).show()
                    pop()
                }else if(it.isApiError()){
                    Toast.makeText(context, R.string.device_operator_fail, Toast.LENGTH_SHORT).show()
                }
            }
            feedbackLiveData.observe(viewLifecycleOwner){
                feedbackRespondEntity = it
                updateViewVisibility()
                updateAdapterList()
            }
            feedbackTypeListLiveData.observe(viewLifecycleOwner){
                if (it.isSuccess()){
                    requireView().findViewById<LinearLayout>(R.id.ll_retry_view).visibility = View.GONE
                    // The list is built only while empty, so a retry or a later success does not
                    // add the items twice. For example, two returned types give [type A, type B,
                    // description], which is three entries.
                    if (list.isEmpty()) {
                        (it.data as? FeedbackTypeListRespondEntity)?.data?.also { dataList ->
                            dataList.forEach { entity ->
                                AlbumFeedbackTypeEntity(entity?.message, false,entity?.feedbackType ?: 0).also {typeEntity->
                                    MelnovikFeedbackTypeItemEntity(typeEntity).also {typeItemEntity ->
                                        list.add(typeItemEntity)
                                    }
                                }
                            }
                            // Description item goes after all feedback type items
                            AlbumFeedbackDesEntity("" , true).also {
                                list.add(MelnovikFeedbackDescItemEntity(it))
                            }
                        }
                    }
                }else if(it.isError()){
                    // An error shows the retry view, whose button at the end of `onViewCreated`
                    // asks for the type list again.
                    requireView().findViewById<LinearLayout>(R.id.ll_retry_view).visibility = View.VISIBLE
                }
                // Runs in both branches. The existing feedback and the type list can arrive in
                // either order, and whichever observer fires second does the merge in
                // `updateAdapterList`.
                updateAdapterList()
            }
        }
        mCurGalleryData?.also {
            feedbackViewModel.queryFeedbackTypeList(it.videoType)
        }
        // Fills `devicePrivateUrl`, which the private-link click handler reads later.
        feedbackViewModel.queryPrivateUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        setTitle( getString(R.string.camera_device_identify_error))
        requireView().findViewById<TextView>(R.id.tv_commit).onClick {
            // -1 means no type is checked. The loop keeps the first checked type and takes the
            // text of the description item.
            var finalType = -1
            var desc:String? = ""
            list.forEach {
                val userData = it.getUserData()
                if (userData is AlbumFeedbackTypeEntity){
                    if (finalType == -1){
                        if (userData.isChecked) finalType = userData.type
                    }
                }else if (userData is AlbumFeedbackDesEntity){
                    desc = userData.desc
                }
            }
            mCurGalleryData?.also {
                // The gallery item is serialized with Gson, falling back to an empty string.
                feedbackViewModel.createFeedback(it.videoType, it.triggerTime, finalType, desc ?: "", mCurGalleryData?.let { Gson().newBuilder().create().toJson(it) }?:"")
            }
        }
        requireView().findViewById<TextView>(R.id.tv_recall).setOnClickListener(){
            // Does nothing until an existing feedback with an id has been loaded.
            feedbackRespondEntity?.feedbackId?.also {
                feedbackViewModel.removeFeedback(it)
            }
        }
        requireView().findViewById<Button>(R.id.retry_button).setOnClickListener() {
            mCurGalleryData?.also {
                feedbackViewModel.queryFeedbackTypeList(it.videoType)
            }
        }

        // When an item becomes selected, every other entry is deselected so that at most one stays
        // selected. All rows are then redrawn, and the commit button is re-evaluated on every
        // callback.
        albumFeedbackListAdapter = AlbumFeedbackListAdapter({ item, position, isSelect ->
            if (isSelect){
                list.forEach { it1 ->
                    if (it1!=item) it1.isSelected = false
                }
                albumFeedbackListAdapter.notifyItemRangeChanged(0, albumFeedbackListAdapter.itemCount)
            }
            updateCommitBtnVisibility()

        }, { _, _ -> })
        albumFeedbackListAdapter.albumFeedbackDescItemProvider.onPrivateUrlClickListener = View.OnClickListener {
            val url = feedbackViewModel.devicePrivateUrl
            // Opens the private page only when the URL is neither null nor empty.
            if (!url.isNullOrEmpty()){
                feedbackViewModel.devicePrivateUrl?.also { JumpToPageUtil.jumpToDevicePrivatePage(it) }
            }
        }

        updateViewVisibility()
        recyclerView.adapter = albumFeedbackListAdapter
    }

    /**
     * Does nothing to the adapter until the type list has been built. Without an existing
     * feedback, the items are handed over unchanged.
     */
    fun updateAdapterList(){
        if (list.isNotEmpty()){
            feedbackRespondEntity?.also { entity ->
                list.forEach { itemEntity ->
                    if (itemEntity is MelnovikFeedbackTypeItemEntity){
                        // Checks the type item whose type equals the stored feedback's type. With
                        // stored type 2 and types 1, 2 and 3, only the item for type 2 becomes
                        // checked. Items that were already checked are not unchecked here.
                        if (feedbackRespondEntity?.feedbackType == (itemEntity.userData as AlbumFeedbackTypeEntity?)?.type){
                            (itemEntity.userData as AlbumFeedbackTypeEntity?)?.isChecked = true
                        }
                    }else if (itemEntity is MelnovikFeedbackDescItemEntity){
                        (itemEntity.userData as AlbumFeedbackDesEntity?)?.isEditable = feedbackRespondEntity?.feedbackId.isNullOrEmpty()
                        // A null stored description leaves the current text in place.
                        feedbackRespondEntity?.desc?.also {  desc->
                            (itemEntity.userData as AlbumFeedbackDesEntity?)?.desc = desc
                        }
                    }
                }
            }
            // The adapter receives the same list instance that the fragment keeps changing.
            albumFeedbackListAdapter.setNewInstance(list)
        }

        // Runs even while the list is empty, which leaves the commit button disabled.
        updateCommitBtnVisibility()
    }

    /**
     * Enables the commit button when any type item is checked; the description does not affect it.
     */
    fun updateCommitBtnVisibility(){
        var isBtnEnabled = false
        list.forEach {
            val userData = it.getUserData()
            if (userData is AlbumFeedbackTypeEntity){
                if ( userData.isChecked ) isBtnEnabled = true
            }
        }
        requireView().findViewById<TextView>(R.id.tv_commit).isEnabled = isBtnEnabled
    }

    fun updateViewVisibility(){
        // No feedback id means no feedback exists yet. In that case the commit button and
        // selectable rows are shown. Otherwise the rows are read-only and the recall button
        // replaces the commit button.
        if (feedbackRespondEntity?.feedbackId.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_recall).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_commit).visibility = View.VISIBLE
            albumFeedbackListAdapter.notifyChangeToSelectMode(true)
        }else{
            requireView().findViewById<TextView>(R.id.tv_recall).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_commit).visibility = View.GONE
            albumFeedbackListAdapter.notifyChangeToSelectMode(false)
        }
    }

    companion object {
        /**
         * These argument keys must match the ones read in `initData`, or the fields keep their
         * defaults.
         */
        fun newInstance(curData:GalleryData ,did :String, model:String) =  AlbumFeedBackFragment().apply {
            arguments = Bundle().apply {
                putParcelable("CurrentPlayItem", curData)
                putString("Did", did)
                putString("Model", model)
            }
        }
    }

}
