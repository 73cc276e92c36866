package com.drabevan.module.camera.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity

import io.reactivex.l_2

/**
 * Each method builds one request resource; the lambda's argument is the observer, and this
 * repository is passed so the resource can reach CameraApi.
 */
class ConnectEventRepository : BaseModel() {
    fun queryEventColor(observerSubjectId: String): l_2<ApiResponseWithJava<ArrayList<ColorEntity>>> =
        createRequest { QueryEventColorResource(it, this, observerSubjectId) }

    fun addConnectEvent(addEntity: AddConnectEventEntity): l_2<ApiResponseWithJava<String>> =
        createRequest { AddConnectEventResource(it, this, addEntity) }

    fun deleteConnectEvent(deleteEntity: DeleteEventEntity): l_2<ApiResponseWithJava<String>> =
        createRequest { DeleteConnectEventResource(it, this, deleteEntity) }


    fun updateConnectEvent(updateEntity: UpdateEventEntity): l_2<ApiResponseWithJava<String>> =
        createRequest { UpdateConnectEventResource(it, this, updateEntity) }

    /**
     * startIndex and size are passed through unchanged to page the subject list.
     */
    fun queryConnectSubject(observerSubjectId: String, startIndex: Int, size: Int): l_2<ApiResponseWithJava<ArrayList<SubjectEntity>>> =
        createRequest { QueryConnectSubjectResource(it, this, observerSubjectId, startIndex, size) }

    fun queryConnectEvent(observerSubjectId: String, linkSubjectId: String?, needParam: Int): l_2<ApiResponseWithJava<ArrayList<EventEntity>>> =
        createRequest { QueryConnectEventResource(it, this, observerSubjectId, linkSubjectId, needParam) }

    fun querySubjectEvent(observerSubjectId: String): l_2<ApiResponseWithJava<ArrayList<ConnectEventEntity>>> =
        createRequest { QuerySubjectEventResource(it, this, observerSubjectId) }


    /**
     * The resource takes newName before did and the repository last, unlike this signature. Both
     * are Strings, so swapping them still compiles.
     */
    fun renameConnectEvent(updateEntity: ConnectEventEntity, did: String, newName: String): l_2<ApiResponseWithJava<String>> =
        createRequest { RenameConnectEventResource(it, updateEntity, newName, did, this) }

    /**
     * Unlike the other queries, this one yields a List, not an ArrayList.
     */
    fun queryEventDetailList(subjectId: String, uiType: String, model: String, definitionId: String): l_2<ApiResponseWithJava<List<EventDetailItemBean>>> =
        createRequest { QueryEventDetailListResource(it, this, subjectId, uiType, model, definitionId) }
}
