/*
 * Hosts an album screen whose content is chosen from an AlbumConfigEntity passed as a Parcelable
 * under the "config" argument key. The companion functions all build that same bundle and either
 * push the fragment onto the caller's stack or start AlbumActivity from the application context.
 * initData reads the config back, initialises the AlbumViewModel shared with the root fragment,
 * wraps any supplied gallery data as an item, and loads one child fragment into fl_container. The
 * loading dialog spans that coroutine, and a live event from the view model can later swap the
 * child for the play screen.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.melnovik.album.entity.MelnovikLocalItemEntity
import com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity
import com.drabevan.module.camera.melnovik.album.entity.ItemEntity
import com.drabevan.module.camera.melnovik.album.playback.CompoundAlbumPlaybackBottomFragment
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.utils.PageSkipUtils
import kotlinx.coroutines.launch

@Route(path = "/lm_camera/MELNOVIK_ALBUM_FRAGMENT")
class AlbumFragment : BaseBackStackFragment(), RootCheckable {
    /**
     * Set from the "config" argument inside initData, so it stays null until then and isRoot
     * returns false before that point.
     */
    var albumConfigEntity: AlbumConfigEntity? = null

    // The view model is shared with the root fragment
    private val albumViewModel: AlbumViewModel by viewModels(ownerProducer = {
        CameraUtils2.getRootFragment(this)
    })

    companion object {

        // Every launch path goes through this bundle, and initData reads the config back under the
        // same "config" key, so the two keys must match.
        fun getLaunchBundle(albumConfigEntity: AlbumConfigEntity): Bundle {
            val args = Bundle()
            args.putParcelable("config", albumConfigEntity)
            return args
        }

        fun launch(fragment: BaseSupportFragment?, albumConfigEntity: AlbumConfigEntity) {
            val f = AlbumFragment()
            f.arguments = getLaunchBundle(albumConfigEntity)
            fragment?.start(f)
        }

        // Returns without launching when there is no data; otherwise it changes the caller's
        // config in place, so isRoot later returns true and initData refreshes before showing the
        // play fragment.
        fun launchLocalPlayer(fragment: BaseSupportFragment?, albumConfigEntity: AlbumConfigEntity) {
            if (albumConfigEntity.data == null) {
                return
            }
            albumConfigEntity.type = setOf(999)
            albumConfigEntity.isIndependent = true
            val args = getLaunchBundle(albumConfigEntity)

            val f = AlbumFragment()
            f.arguments = args
            fragment?.start(f)
        }

        // Unlike launchLocalPlayer, this leaves type and isIndependent as the caller set them.
        fun launchLocalPlayerWithNewActivity(albumConfigEntity: AlbumConfigEntity) {
            if (albumConfigEntity.data == null) {
                return
            }
            val args = getLaunchBundle(albumConfigEntity)

            val intent = Intent(LumiConfigWrapper.getApp(), AlbumActivity::class.java)
            intent.putExtras(args)
            PageSkipUtils.startActivity(LumiConfigWrapper.getApp(), intent)
        }

        // Builds and starts the fragment exactly as launch does, with no check on data.
        fun launchOneItemPlayer(fragment: BaseSupportFragment?, albumConfigEntity: AlbumConfigEntity) {

            val f = AlbumFragment()
            f.arguments = getLaunchBundle(albumConfigEntity)
            fragment?.start(f)
        }

        fun launchOneItemPlayerWithNewActivity(albumConfigEntity: AlbumConfigEntity) {

            val intent = Intent(LumiConfigWrapper.getApp(), AlbumActivity::class.java)
            intent.putExtras(getLaunchBundle(albumConfigEntity))
            PageSkipUtils.startActivity(LumiConfigWrapper.getApp(), intent)
        }

        fun launchWithNewActivity(albumConfigEntity: AlbumConfigEntity) {

            val args = getLaunchBundle(albumConfigEntity)

            val intent = Intent(LumiConfigWrapper.getApp(), AlbumActivity::class.java)
            intent.putExtras(args)
            PageSkipUtils.startActivity(LumiConfigWrapper.getApp(), intent)
        }
    }


    override fun getResLayoutId() = R.layout.lm_camera_album_activity

    override fun immersionBarEnabled(): Boolean = false

    /**
     * All work except the observer registration runs in a lifecycleScope coroutine, and
     * invokeOnCompletion dismisses the loading dialog whether that block completes, throws or is
     * cancelled.
     */
    override fun initData(savedInstanceState: Bundle?) {
        lifecycleScope.launch {

            showLoadingDialog()

            albumConfigEntity = (arguments?.getParcelable<AlbumConfigEntity>("config"))

            // Read once here; every later branch in this block uses this value rather than
            // re-reading the config.
            val data = albumConfigEntity?.data
            if (albumConfigEntity != null) {
                albumViewModel.init(albumConfigEntity!!)

                // Only the first tab's typeIds are checked; for example, a first tab with typeIds
                // setOf(2) skips prepareTabList even when later tabs differ.
                val type = albumConfigEntity!!.tabList?.firstOrNull()?.typeIds

                // Tabs are only prepared for remote albums of other types
                if (!(type == setOf(999)
                                || type == setOf(2)
                                || type == setOf(3)
                                || data is LocalGalleryData)
                ) {
                    albumViewModel.prepareTabList()
                }
            }


            // Assigned even when the config is null, which sets both arrays on the view model to
            // null.
            albumViewModel.faceIdArray = albumConfigEntity?.faceIdArray
            albumViewModel.carIdArray = albumConfigEntity?.carIdArray

            // If both arrays are non-empty, the car check runs second, so currentFilterType ends
            // as setOf(20).
            if(albumViewModel.faceIdArray?.isNotEmpty()==true){
                albumViewModel.currentFilterType = setOf(7)
            }
            if(albumViewModel.carIdArray?.isNotEmpty()==true){
                albumViewModel.currentFilterType = setOf(20)
            }

            if (data != null) {
                // Data of any other type yields null, and no item is set on the view model.
                val item: ItemEntity<*>? = when (data) {
                    is LocalGalleryData -> {
                        MelnovikLocalItemEntity(data)
                    }
                    is GalleryData -> {
                        MelnovikRemoteItemEntity(data)
                    }
                    else -> null
                }

                // An item is handed over only when the config also has a type; without one the
                // wrapped item is dropped.
                if (item != null && albumConfigEntity?.type != null) {
                    albumViewModel.setItemWithType(activity, albumConfigEntity!!.type, item)
                }
            }

            // A child root is loaded only on a fresh start; onNewBundle calls initData with null,
            // so a new bundle always reloads the container.
            if (savedInstanceState == null) {
                if (data == null) {
                    // albumStyle 1 or 2 picks a specific fragment, and any other value, including
                    // a null config, falls back to the tabbed pager.
                    val fragment: BaseFragment = when (albumConfigEntity?.albumStyle) {
                        1 -> {
                            AlbumGalleryFilterFragment()
                        }
                        2 -> {
                            CompoundAlbumPlaybackBottomFragment()
                        }
                        else -> {
                            ViewPagerWithTabFragment()
                        }
                    }

                    loadRootFragment(R.id.fl_container, fragment)


                } else {
                    // Only the exact set setOf(999), as launchLocalPlayer sets it, triggers
                    // refresh; the !! cannot fail because the equality check already requires a
                    // non-null type.
                    if (albumConfigEntity?.type == setOf(999)) {
                        albumViewModel.refresh(activity, albumConfigEntity?.type!!)
                    }

                    loadRootFragment(R.id.fl_container, AlbumGalleryPlayFragment())
                }
            }
        }.invokeOnCompletion {
            dismissDialog()
        }
        // Registered outside the coroutine, so it is active as soon as initData returns; a true
        // event replaces the container with the play fragment, and false is ignored.
        albumViewModel.jumpToDetailFragmentLiveEvent.observe(this) {
            if (it) {
                loadRootFragment(R.id.fl_container, AlbumGalleryPlayFragment())
            }
        }
    }

    /**
     * True only when the config has isIndependent set, as launchLocalPlayer does.
     */
    override fun isRoot(): Boolean {
        return albumConfigEntity?.isIndependent == true
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view model's owner is whatever getRootFragment returns, so the model can outlive
        // this fragment; its awsManager work is still cancelled when this fragment is destroyed.
        albumViewModel.awsManager.cancelAll()
    }

    override fun onNewBundle(args: Bundle) {
        super.onNewBundle(args)
        // putAll overwrites matching keys and keeps the rest; if arguments is null, nothing is
        // merged and initData finds no config.
        arguments?.putAll(args)
        initData(null)
    }
}
