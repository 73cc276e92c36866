/*
 * Gathers the share-related calls into one singleton model. Each public method hands createRequest
 * a lambda that takes an emitter, builds the matching request object with this repository and the
 * caller's arguments, and returns the resulting Flowable. The request objects call back into this
 * repository to reach the API, so the two must stay paired. The remark and remove methods first
 * build a fresh string map, because those calls take a map rather than a body.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.DeleteShareBody
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.request.QueryShareBody
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody
import com.drabevan.module.position.model.entity.result.InviteShareEntity
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import io.reactivex.Flowable
import javax.inject.Singleton

@Singleton
class HomeShareRepository : BaseModel() {

    /**
     * 查询共享信息
     */
    fun queryShare(positionId: String,applyTo:Int): Flowable<ApiResponseWithJava<List<ShareInfoEntity>>> {
        // applyTo is forwarded as is, and the request adds a fixed third argument.
        return createRequest { errorCodes ->
            QueryShareRequest(errorCodes, this, positionId,applyTo)
        }
    }

    /**
     * 发送邀请
     */
    fun inviteShare(
            inviteShareBody: InviteShareBody
    ): Flowable<ApiResponseWithJava<InviteShareEntity>> {
        return createRequest { errorCodes ->
            InviteShareRequest(
                errorCodes, this,inviteShareBody
            )
        }
    }

    /**
     * 回复邀请
     */
    fun replyInvitation(
            replyInvitationBody: ReplyInvitationBody
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { errorCodes ->
            ReplyInvitationRequest(
                errorCodes, this,replyInvitationBody
            )
        }
    }

    fun queryShareMessage(
            queryShareBody: QueryShareBody
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { errorCodes ->
            QueryShareMessageRequest(
                errorCodes, this,queryShareBody
            )
        }
    }

    fun deleteShareMessage(
            deleteShareBody: DeleteShareBody
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest { errorCodes ->
            DeleteShareMessageRequest(
                errorCodes, this,deleteShareBody
            )
        }
    }

    fun queryUnreadMessage(
    ): Flowable<ApiResponseWithJava<String>> {
        // Takes no arguments, so the request gets nothing but this repository.
        return createRequest { errorCodes ->
            QueryUnreadMessageRequest(
                errorCodes, this
            )
        }
    }

    fun queryRelation(
        account: String
    ): Flowable<ApiResponseWithJava<ShareInfoEntity>> {
        return createRequest { errorCodes ->
            QueryRelationRequest(
                errorCodes, this,account
            )
        }
    }

    fun remarkRelation(
            account: String,
            remark: String
    ): Flowable<ApiResponseWithJava<String>> {
        // A new map is built on each call, so calls never share a map. For account "a1" and remark
        // "x" it holds exactly two entries, account=a1 and remark=x, and empty strings are sent
        // unchanged.
        val map = HashMap<String, String>()
        map.put("account", account)
        map.put("remark", remark)
        return createRequest { errorCodes ->
            RemarkRelationRequest(
                errorCodes, this,map
            )
        }
    }

    fun removeShare(
            shareId: String
    ): Flowable<ApiResponseWithJava<String>> {
        // A single-entry map keyed shareId: for shareId "7" it holds only shareId=7.
        val map = HashMap<String, String>()
        map.put("shareId", shareId)
        return createRequest { errorCodes ->
            RemoveShareRequest(
                errorCodes, this,map
            )
        }
    }

}
