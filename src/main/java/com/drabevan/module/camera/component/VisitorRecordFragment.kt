/*
 * Hosts the visitor-record album and loads AlbumVisitorRecordListFragment as its child root. It
 * shares CameraViewModel and AlbumViewModel through the owner returned by
 * CameraUtils2.getRootFragment. When the view is created, it copies did, model and isShared into
 * the album model and picks the first tab type. It also toggles the more button from the list load
 * state and pushes AlbumGalleryPlayFragment when the album model signals a jump. The more button
 * opens filter settings through ARouter, and both pushes go through the parent fragment's start
 * behind isNeedBlockTheOperation.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.AlbumGalleryPlayFragment
import com.drabevan.module.camera.melnovik.album.AlbumViewModel
import com.drabevan.module.camera.melnovik.album.AlbumVisitorRecordListFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import kotlinx.android.synthetic.main.lm_camera_component_visitor_record.*
import me.yokeyword.fragmentation.ISupportFragment

class VisitorRecordFragment : BaseFragment(), View.OnClickListener,
    AndroidExtensions by AndroidExtensionsImpl() {

    private val TAG = VisitorRecordFragment::class.java.simpleName

    /**
     * Scoped to the root fragment's ViewModelStore, so every fragment that asks with the same
     * owner gets this same instance rather than its own.
     */
    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this) })

    private val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this) })

    override fun getResLayoutId() = R.layout.lm_camera_component_visitor_record

    override fun onClick(v: View?) {
        Log.i(TAG, "onClick(), view: " + v)
        // Only rl_more is handled; clicks on any other view are just logged.
        when (v?.id) {
            R.id.rl_more -> {
                // The navigation is passed as a callback to isNeedBlockTheOperation instead of
                // running directly. The same guard wraps the gallery jump further down.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
                        .withString("extra_path", "/lm_camera/MelnovikCameraAlbumFilter")
                        .withString("did", cameraViewModel.did)
                        .withString("model", cameraViewModel.model)
                        .withBoolean("isShared", cameraViewModel.isShared)
                        .withBoolean("isRoot", false)
                        .withBoolean(
                            "isOrientation",
                            cameraViewModel.configEntity?.isLockOrientation ?: false
                        )
                        .navigation()?.let {
                            // navigation() may return null. Only a result that is an
                            // ISupportFragment is started inside the parent BaseFragment; any
                            // other result is dropped.
                            if (it is ISupportFragment) {
                                (parentFragment as? BaseFragment)?.start(it)
                            }
                        }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh create. After a restore, the child fragment comes back from saved
        // state, and loading it again would add a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_visitor_record_album, AlbumVisitorRecordListFragment())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any album state is read, so the album model knows which did and model it
        // serves. isShared is copied right after for the same reason.
        albumViewModel.init(
            did = cameraViewModel.did,
            model = cameraViewModel.model
        )
        albumViewModel.isShared = cameraViewModel.isShared
        // The state is fetched for currentType as it stands here, before updateCurrentType below
        // can change it.
        albumViewModel.getAlbumListState(albumViewModel.currentType)
            .loadAlbumListRespondLiveData.observe(viewLifecycleOwner) {
                // While loading, the button is left as is. A network error shows it even if the
                // list is also empty, an empty result hides it, and an API error or success shows
                // it. A state with none of these flags leaves it unchanged.
                if (!it.isLoading) {
                    if (it.isNetworkError) {
                        rl_more.visibility = View.VISIBLE
                    } else {
                        if (it.isEmpty) {
                            rl_more.visibility = View.GONE
                        } else if (it.isApiError) {
                            rl_more.visibility = View.VISIBLE
                        } else if (it.isSuccess) {
                            rl_more.visibility = View.VISIBLE
                        }
                    }
                }
            }
        // Only the first tab of the built config is used. With no tabs, typeEntity is null, and
        // neither jumpToType nor the current type is touched.
        var typeEntity = AlbumStartUtils.albumConfigEntity(
            cameraViewModel.model,
            cameraViewModel.did,
            cameraViewModel.isShared,
            cameraViewModel.configEntity?.isLockOrientation ?: false,
            "",
            false,
            null,
            null
        ).getTabList().firstOrNull()
        typeEntity?.let {
            // jumpToType gets the tab's typeIds before updateCurrentType is called with the same
            // ids.
            albumViewModel.jumpToType.value = it.typeIds
            albumViewModel.updateCurrentType(activity, it.typeIds)
        }
        //init view
        rl_more.setOnClickListener(this)
        // Observed with viewLifecycleOwner, so the observer is removed with the view and added
        // again when the view is recreated.
        albumViewModel.jumpToDetailFragmentLiveEvent.observe(
            viewLifecycleOwner
        ) {
            // A false event does nothing, and a true one is ignored while this fragment is not
            // visible to the user, so a hidden instance does not push the gallery.
            if (it && isSupportVisible) {
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    (parentFragment as? BaseFragment)?.start(AlbumGalleryPlayFragment())
                }
            }
        }
    }
}
