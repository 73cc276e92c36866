package com.drabevan.module.voice.ui

import com.drabevan.external.http.ApiResponseWithJava
import kotlin.jvm.functions.Function1

/**
 * Holds no state, so one shared instance serves every like request.
 */
internal object VoiceAIFloatingFragmentInitChatView33Like1 :
    Function1<ApiResponseWithJava<Any>, Unit> {
    override fun invoke(response: ApiResponseWithJava<Any>) {
        // The result of the like request is ignored.
    }

}
