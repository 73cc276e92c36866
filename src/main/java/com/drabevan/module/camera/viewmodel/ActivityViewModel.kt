package com.drabevan.module.camera.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the camera fragments of one activity (obtained with activityViewModels()).
 */
class ActivityViewModel : ViewModel() {

    /**
     * Current zoom scale of the player.
     */
    val mScaleValue = MutableLiveData<Float>()

    /**
     * Current stream state of the player; the zoom control is enabled only in state 2.
     */
    val streamStateLiveData = MutableLiveData<Int>()
}
