/*
 * Shows one photo page by inflating a fixed layout, and its factory packs a gallery value and a
 * view-model class name into the fragment arguments.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.drabevan.module.camera.R

class PhotoFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    companion object {
        @JvmStatic
        fun newInstance(viewPager: ViewPager2, galleryData: Int, viewModelClassName:String) =
            PhotoFragment().apply {
                // The fragment manager keeps the arguments Bundle and restores it after
                // recreation, so GALLERY_DATA and VIEW_MODEL_CLASS survive configuration changes
                // and process death.
                arguments = Bundle().apply {
                    putInt("GALLERY_DATA", galleryData)
                    putString("VIEW_MODEL_CLASS", viewModelClassName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.lm_camera_fragment_photo, container, false)
    }
}
