package com.evririo.melnovik.main.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.k0_2
import io.reactivex.l_2
import io.reactivex.n_2
import java.io.Serializable

class PropRepository : BaseModel() {

    /**
     * Sends params to CommonApi.changeProp as given. processResponse returns the response string
     * unchanged.
     */
    fun changeProp(
        params: HashMap<String, Serializable?>,
    ): l_2<ApiResponseWithJava<String>> {
        return createRequest { emitter: n_2<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): k0_2<ApiResponseWithJava<String>>
                {
                    return api(CommonApi::class.java).changeProp(params)
                }
            }
        }
    }

    /**
     * Same shape as changeProp, but it calls CommonApi.writeDataKeys with params as given and
     * returns the string unchanged.
     */
    fun writeDataKeys(
        params: HashMap<String, Serializable?>,
    ): l_2<ApiResponseWithJava<String>> {
        return createRequest { emitter: n_2<ApiResponseWithJava<String>> ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): k0_2<ApiResponseWithJava<String>>
                {
                    return api(CommonApi::class.java).writeDataKeys(params)
                }
            }
        }
    }
}
