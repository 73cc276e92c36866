/*
 * Retrofit declarations for sharing a position with other accounts. They cover querying shares and
 * account relations, setting a remark, inviting, replying to and removing shares, and reading,
 * counting and deleting share messages. Each call returns an RxJava Single over
 * ApiResponseWithJava. Bodies are either typed request objects or string maps that the caller
 * fills.
 */
package com.drabevan.module.position.model.api;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.module.position.model.entity.request.DeleteShareBody;
import com.drabevan.module.position.model.entity.request.InviteShareBody;
import com.drabevan.module.position.model.entity.request.QueryShareBody;
import com.drabevan.module.position.model.entity.request.ReplyInvitationBody;
import com.drabevan.module.position.model.entity.result.InviteShareEntity;
import com.drabevan.module.position.model.entity.result.ShareInfoEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeShareApi {

    /**
     * Retrofit writes the int and boolean query values with their string forms, for example
     * applyTo=1 and withDashboardShare=false.
     */
    @GET("app/v1.0/lumi/position/share/query")
    Single<ApiResponseWithJava<List<ShareInfoEntity>>> queryShare(@Query("positionId") String positionId, @Query("applyTo") int applyTo, @Query("withDashboardShare") boolean withDashboardShare);

    @GET("app/v1.0/lumi/app/relation/query")
    Single<ApiResponseWithJava<ShareInfoEntity>> queryRelation(@Field("account") String account);

    /**
     * The server reads whatever keys the caller puts in the map. Nothing here fixes their names.
     */
    @POST("app/v1.0/lumi/app/relation/remark")
    Single<ApiResponseWithJava<String>> remarkRelation(@Body Map<String, String> params);

    @POST("app/v1.0/lumi/position/share/invite")
    Single<ApiResponseWithJava<InviteShareEntity>> inviteShare(@Body InviteShareBody body);

    @POST("app/v1.0/lumi/position/share/invite/reply")
    Single<ApiResponseWithJava<String>> replyInvitation(@Body ReplyInvitationBody body);

    @POST("app/v1.0/lumi/position/share/remove")
    Single<ApiResponseWithJava<String>> removeShare(@Body Map<String, String> params);

    /**
     * The count comes back as a String payload, so callers must parse it themselves.
     */
    @GET("app/v1.0/lumi/position/share/message/unread/count")
    Single<ApiResponseWithJava<String>> queryUnreadMessage();

    @POST("app/v1.0/lumi/position/share/message/query")
    Single<ApiResponseWithJava<String>> queryShareMessage(@Body QueryShareBody body);

    @POST("app/v1.0/lumi/position/share/message/remove")
    Single<ApiResponseWithJava<String>> deleteShareMessage(@Body DeleteShareBody body);

}
