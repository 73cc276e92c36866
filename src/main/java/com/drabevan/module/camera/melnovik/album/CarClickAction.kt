/*
 * Click handler object for one car. When invoked, it opens a rename dialog with that car and a
 * list of every car known to the filter fragment's view model. Cancel only closes the dialog;
 * confirm passes the typed name to updateCurrentCarName and then closes it.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import com.drabevan.module.camera.melnovik.album.entity.CarInfo

class CarClickAction(
    private val data: CarInfo,
    private val filterFragment: AlbumGalleryFilterFragment
) : () -> Unit {
    override fun invoke() {
        val renameDialogFragment = AlbumCarRenameDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "car_name", data
        )
        bundle.putSerializable(
            "car_list",
            ArrayList(filterFragment.albumViewModel.carInfoMap.values)
        )
        renameDialogFragment.setArguments(bundle)
        renameDialogFragment.setCancelListener { dialog, _, _ ->
            dialog.dismiss()
        }
        renameDialogFragment.setConfirmListener { dialog, _, name ->
            filterFragment.albumViewModel.updateCurrentCarName(name)
            dialog.dismiss()
        }
        renameDialogFragment.show(filterFragment.childFragmentManager, "")
    }
}
