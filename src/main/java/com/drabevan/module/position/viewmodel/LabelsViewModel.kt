/*
 * Loads the region and room label lists from the repository as flows and publishes them as
 * LiveData, each with a derived text of chosen label names. It can also send a chosen label set
 * back and publish the result. queryRegionLabel and queryRoomLabel collect in viewModelScope and
 * keep only responses that carry data. setLabel builds its request in one of two ways: for "101.1"
 * it sends just the passed item, and for "101.2" it reads every chosen entry from the current
 * regionLabel value. The "101.2" branch therefore depends on queryRegionLabel having delivered a
 * list first.
 */
package com.drabevan.module.position.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.request.SetLabelBody
import com.drabevan.module.position.model.entity.request.TagsBody
import com.drabevan.module.position.model.entity.result.LabelResult
import com.drabevan.module.position.model.repository.LabelRepository

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@Singleton
class LabelsViewModel: BaseRefreshViewModel() {

    private val labelRepository by lazy {
        LabelRepository()
    }

    private val _queryLabelResult by lazy {
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val queryLabelResult: LiveData<ApiResponseWithJava<List<LabelResult>>> = _queryLabelResult

    private val _setLabelResult by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    val setLabelResult: LiveData<ApiResponseWithJava<String>> = _setLabelResult

    private val _roomLabel by lazy{
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val roomLabel: LiveData<ApiResponseWithJava<List<LabelResult>>> = _roomLabel

    // Comma-separated names of the chosen room labels
    val mergeRoomLabels = roomLabel.map{
        roomLabelsToText(it)
    }

    private val _regionLabel by lazy{
        MutableLiveData<ApiResponseWithJava<List<LabelResult>>>()
    }

    val regionLabel: LiveData<ApiResponseWithJava<List<LabelResult>>> = _regionLabel

    // Comma-separated names of the chosen region labels
    val mergeRegionLabels = regionLabel.map{
        regionLabelsToText(it)
    }


    /**
     * Keeps only chosen entries with a non-blank defName, appending each one with a comma. Chosen
     * "Kitchen", unchosen "Hall" and chosen blank give "Kitchen," and then "Kitchen". Null data
     * gives an empty string.
     */
    private fun roomLabelsToText(input: ApiResponseWithJava<List<LabelResult>>):String{
        val builder = StringBuilder()
        input.data?.filter { it.choice }?.forEach {
            if (!it.defName.isNullOrBlank()){
                builder.append(it.defName)
                builder.append(",")
            }
        }
        // Removes the comma left after the last appended name, so a chosen "A" and "B" read "A,B".
        if (builder.endsWith(",")){
            builder.deleteCharAt(builder.length -1)
        }
        return builder.toString()
    }

    /**
     * Builds the text the same way as roomLabelsToText, but for the region list.
     */
    private fun regionLabelsToText(input: ApiResponseWithJava<List<LabelResult>>):String{
        val builder = StringBuilder()
        input.data?.filter { it.choice }?.forEach {
            if (!it.defName.isNullOrBlank()){
                builder.append(it.defName)
                builder.append(",")
            }
        }
        if (builder.endsWith(",")){
            builder.deleteCharAt(builder.length -1)
        }
        return builder.toString()
    }


    private fun queryLabel(pTagId:String,subjectId:String? = null):Flow<ApiResponseWithJava<List<LabelResult>>>{
        return labelRepository.queryLabel(pTagId,subjectId)
    }


    fun queryRegionLabel(subjectId: String? = null){
        viewModelScope.launch {
            Logs.d("query region label")
            // Responses whose data is null are dropped, so a failed reply leaves the previously
            // shown region list unchanged.
            queryLabel("101.2",subjectId)
                .filter { it.data != null }
                .collect { _regionLabel.value = it }
        }
    }
    fun queryRoomLabel(subjectId: String? = null){
        viewModelScope.launch {
            Logs.d("query room label")
            // Uses the same null-data filter as the region query, so roomLabel changes only when a
            // list arrives.
            queryLabel("101.1",subjectId).filter { it.data != null }.collect { _roomLabel.value = it }
        }
    }

    fun setLabel(item:LabelResult,pTagId: String,roomId: String){
        viewModelScope.launch {
            val body = SetLabelBody()
            val tags = mutableListOf<TagsBody>()
            // Any other pTagId falls through with an empty tags list, and the request is still
            // sent.
            when (pTagId) {
                "101.1" -> {
                    // The room case sends only this one item and only while it is chosen. If the
                    // item is unchosen, an empty tags list goes out.
                    if (item.choice) {
                        tags.add(TagsBody(item.tagId))
                    }
                }
                "101.2" -> {
                    // The region list is read at call time. If it has not loaded yet, the value is
                    // null, tags stay empty and the request still goes out.
                    regionLabel.value?.data?.filter {
                        it.choice
                    }?.forEach {
                        tags.add(TagsBody(it.tagId))
                    }
                }
                else -> {}
            }
            body.tags = tags
            body.subjectId = roomId
            // Each response from the repository flow replaces setLabelResult on the viewModelScope
            // coroutine.
            labelRepository.setLabel(pTagId,body).collect { _setLabelResult.value = it }
        }
    }

}
