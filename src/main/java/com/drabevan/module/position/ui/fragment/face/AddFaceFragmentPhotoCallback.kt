/*
 * Ignores the received string list and stores the file returned by PhotoUtils.takePhoto as the
 * fragment's photo file.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.module.position.utils.PhotoUtils

class AddFaceFragmentPhotoCallback(val fragment: AddFaceFragment) : Function1<List<String>, Unit> {
    override fun invoke(it: List<String>) {
        fragment.photoFile = PhotoUtils.takePhoto(fragment)
    }
}
