/*
 * Shows a lock device's album by embedding an AlbumFragment configured for that device. In
 * onViewCreated it resolves a LockAlbumEntity, from the property if its did is already set and
 * otherwise from arguments. It combines that entity with three tabs, each filtering on one type
 * code, into an AlbumConfigEntity. That config travels to the child through
 * AlbumFragment.getLaunchBundle, and the child is loaded as the root fragment in the container.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.LockAlbumEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumConfigEntity

@Route(path = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY/fragment")
class LockAlbumFragment : BaseBackStackFragment(), RootCheckable {

    private var mFragment: BaseFragment? = null

    /**
     * This is public so a caller can assign it before the view is created. A non-empty did then
     * makes onViewCreated skip the arguments.
     */
    var lockAlbumEntity = LockAlbumEntity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lm_camera_activity_lock_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Album tab filter types
        val visitorSet = setOf<Int>(1002)
        val downloadSet = setOf<Int>(1003)
        val alarmSet = setOf<Int>(1001)
        // Each tab's set holds one code. The tabs appear in the order alarm, visitor, downloaded,
        // not the order in which the sets are declared.
        val tabArray = arrayListOf(
            TabEntity(R.string.doorlock_exception_warning, alarmSet),
            TabEntity(R.string.doorlock_visitor, visitorSet),
            TabEntity(R.string.doorlock_downloaded, downloadSet),
        )

        // With an empty did, the entity is read from the lock_album_entity argument. A missing
        // argument or null arguments fall back to a default LockAlbumEntity.
        if (lockAlbumEntity.did.isEmpty()) {
            lockAlbumEntity = arguments?.getParcelable<LockAlbumEntity>("lock_album_entity") ?: LockAlbumEntity()
        }
        val configEntity = AlbumConfigEntity(lockAlbumEntity.did, lockAlbumEntity.model, tabArray, lockAlbumEntity.type, lockAlbumEntity.isShared, lockAlbumEntity.isLockOrientation)
        // showLandscape is not a constructor parameter, so it is applied here after construction.
        configEntity.setShowLandscape(lockAlbumEntity.showLandscape)

        // A new AlbumFragment is built on every onViewCreated call, so the child's config always
        // reflects the current entity.
        mFragment = AlbumFragment().also {
            it.arguments = AlbumFragment.getLaunchBundle(configEntity)
        }
        loadRootFragment(R.id.container, mFragment!!)
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_lock_main
    }
}
