/*
 * Builds one Flowable per camera event or subject operation by handing createRequest a factory
 * that makes the matching NetworkResource. Each factory receives the emitter as it and this
 * repository as this, and the resource later calls this repository's api(CameraApi) to reach its
 * endpoint, so every request goes through this instance's API access. The method arguments are
 * captured by the resource and passed on unchanged.
 */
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

import io.reactivex.Flowable

class ConnectEventRepository : BaseModel() {
    fun queryEventColor(observerSubjectId: String): Flowable<ApiResponseWithJava<ArrayList<ColorEntity>>> =
        createRequest { QueryEventColorResource(it, this, observerSubjectId) }

    fun addConnectEvent(addEntity: AddConnectEventEntity): Flowable<ApiResponseWithJava<String>> =
        createRequest { AddConnectEventResource(it, this, addEntity) }

    fun deleteConnectEvent(deleteEntity: DeleteEventEntity): Flowable<ApiResponseWithJava<String>> =
        createRequest { DeleteConnectEventResource(it, this, deleteEntity) }


    fun updateConnectEvent(updateEntity: UpdateEventEntity): Flowable<ApiResponseWithJava<String>> =
        createRequest { UpdateConnectEventResource(it, this, updateEntity) }

    /**
     * startIndex and size go unchanged to querySubject, and the resource's processResponse fills
     * in device icons on each returned subject.
     */
    fun queryConnectSubject(observerSubjectId: String, startIndex: Int, size: Int): Flowable<ApiResponseWithJava<ArrayList<SubjectEntity>>> =
        createRequest { QueryConnectSubjectResource(it, this, observerSubjectId, startIndex, size) }

    /**
     * linkSubjectId may be null and is passed to queryEvent as null.
     */
    fun queryConnectEvent(observerSubjectId: String, linkSubjectId: String?, needParam: Int): Flowable<ApiResponseWithJava<ArrayList<EventEntity>>> =
        createRequest { QueryConnectEventResource(it, this, observerSubjectId, linkSubjectId, needParam) }

    fun querySubjectEvent(observerSubjectId: String): Flowable<ApiResponseWithJava<ArrayList<ConnectEventEntity>>> =
        createRequest { QuerySubjectEventResource(it, this, observerSubjectId) }


    /**
     * This signature takes did before newName but the resource takes newName before did, so the
     * call swaps them; did ends up as observerSubjectId in the rename request map.
     */
    fun renameConnectEvent(updateEntity: ConnectEventEntity, did: String, newName: String): Flowable<ApiResponseWithJava<String>> =
        createRequest { RenameConnectEventResource(it, updateEntity, newName, did, this) }

    fun queryEventDetailList(subjectId: String, uiType: String, model: String, definitionId: String): Flowable<ApiResponseWithJava<List<EventDetailItemBean>>> =
        createRequest { QueryEventDetailListResource(it, this, subjectId, uiType, model, definitionId) }
}
