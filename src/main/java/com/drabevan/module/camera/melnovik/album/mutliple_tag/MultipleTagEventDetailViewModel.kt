package com.drabevan.module.camera.melnovik.album.mutliple_tag

import androidx.lifecycle.ViewModel
import com.drabevan.module.camera.album.GalleryData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The state of a multi-tag event's detail sheet. A page asks for the sheet with [DetailIntent.Show],
 * the sheet closes with [DetailIntent.Close], and a tap on one of its events asks to play that
 * event ([DetailIntent.Play]), which keeps the sheet as it is and names the event as [DetailState.seekItem].
 */
class MultipleTagEventDetailViewModel : ViewModel() {

    private val _state = MutableStateFlow<DetailState?>(null)

    /** Null until the first intent. */
    val state: StateFlow<DetailState?> = _state.asStateFlow()

    fun postIntent(intent: DetailIntent) {
        val current = _state.value
        _state.value = when (intent) {
            is DetailIntent.Show -> DetailState(isShow = true, events = intent.events)
            is DetailIntent.Close -> DetailState(isShow = false, events = current?.events)
            is DetailIntent.Play -> DetailState(
                isShow = current?.isShow ?: false,
                events = current?.events,
                seekItem = intent.item
            )
        }
    }

    sealed class DetailIntent {
        /** Opens the sheet on [events] (an event whose tags are in its typeListInfo). */
        data class Show(val events: GalleryData) : DetailIntent()

        object Close : DetailIntent()

        /** Plays [item], one of the sheet's events. */
        data class Play(val item: GalleryData) : DetailIntent()
    }

    data class DetailState(
        val isShow: Boolean,
        val events: GalleryData?,
        val seekItem: GalleryData? = null,
    )
}
