/*
 * Gson deserializer that turns a server envelope into ApiResponseWithJava by reading code, message
 * or msg, and requestId from the root object. It takes the payload from "result" (or from "data"
 * when "result" is absent) and converts it according to the first generic argument of the
 * requested type. A code of 0 fills data and status, while any other code marks API_ERROR,
 * notifies the registered error callback, may route to logout for some codes, and then throws
 * ApiException. A null or non-object root returns the fallback response from defaultApiReponse
 * instead of throwing.
 */
package com.drabevan.external.core.gson

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

/**
 * 默认的解析处理类
 * JsonElement -> object -> fromJson -> T
 */
class ApiResponseDefaultAdapter : JsonDeserializer<ApiResponseWithJava<Any>?> {
    //设置gson的解析策略
    private val mGson: Gson = Gson().newBuilder()
        //设置null解析
        .serializeNulls()
        //注册基础数据类型解析
        .registerTypeAdapter(String::class.java,STRING)
        .registerTypeAdapter(Double::class.javaPrimitiveType, DOUBLE)
        .registerTypeAdapter(Float::class.javaPrimitiveType, FLOAT)
        .registerTypeAdapter(Long::class.javaPrimitiveType, LONG)
        .create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ApiResponseWithJava<Any> {
        // A null element produces the fallback response with errorCode -1 instead of an exception.
        json ?: return defaultApiReponse()

        if (json.isJsonObject) {
            val apiResponse = ApiResponseWithJava<Any>()
            // 获取到根结点json
            val jsonObject = json.asJsonObject
            // If "code" is missing or can't be read as an int (for example "abc"), errorCode
            // becomes 0, and the rest of the method treats 0 as success.
            apiResponse.errorCode = runCatching { if(jsonObject.has("code")) jsonObject["code"].asInt else 0 }.getOrDefault(0)
            val message = runCatching { if(jsonObject.has("message")) jsonObject["message"].asString else "" }.getOrDefault("")
            // The literal text "null" is normalised to an empty string, the same rule used for msg
            // and requestId.
            apiResponse.message = if(message == "null")"" else message
            // 适配msg为json key
            if(jsonObject.has("msg")) {
                // When "msg" exists it overrides "message". If it can't be read as a string (for
                // example when it is an object), the thrown exception's message is stored instead.
                runCatching { jsonObject["msg"].asString }.onFailure { apiResponse.message = it.message }.onSuccess {
                    apiResponse.message = if(it == "null")"" else it
                }
            }
            // 如果上面还是拿不到message的话 使用message
            if (apiResponse.message.isEmpty()){
                // Falls back to the "message" value when msg produced an empty text. For example,
                // {"message":"ok","msg":""} ends with message "ok".
                apiResponse.message = message
            }

            // Reads requestId with the same rule as message: a missing or unreadable value becomes
            // "", and so does the text "null".
            val requestId = runCatching { if(jsonObject.has("requestId")) jsonObject["requestId"].asString else "" }.getOrDefault("")
            apiResponse.requestId = if(requestId== "null") "" else requestId
            val data = when {
                // "result" wins over "data" when both keys exist. A key with a JSON null value
                // yields JsonNull, so data is never a Kotlin null.
                jsonObject.has("result") -> jsonObject["result"] ?: JsonNull.INSTANCE
                jsonObject.has("data") -> jsonObject["data"] ?: JsonNull.INSTANCE
                else -> JsonNull.INSTANCE
            }
            // This copy of the code is used both for the success branch and for the error callback
            // and exception below.
            val errorCode = apiResponse.errorCode
            /*类型转换，服务器返回数据是String但是需要的Int类型数据，转译
            特殊情况判断 比如点击保存功能, response的返回的json  {'code' : 0 'message':'保存成功'},没有data字段解析*/
            if (errorCode == 0) {
                // Only a parameterized target such as ApiResponseWithJava<User> gets its data
                // filled. For any other typeOfT, data and status are left unset and the object is
                // still returned.
                when (typeOfT) {
                    is ParameterizedType -> {

                        val types = typeOfT.actualTypeArguments
                        if (types.isNotEmpty()) {
                            // Uses the first type argument, for example User for
                            // ApiResponseWithJava<User>, as the conversion target.
                            val type = types[0]
                            // For object or array payloads, a String target receives the raw JSON
                            // text. Any other target is parsed by mGson, which has its own
                            // registered adapters for String, double, float and long.
                            if (data.isJsonArray || data.isJsonObject) {
                                //属于list或对象，兼容用户返回字符串的情况
                                if (type is Class<*> && type == String::class.java) {
                                    //需要字符串
                                    apiResponse.data = data.toString()
                                } else {
                                    apiResponse.data = mGson.fromJson(
                                        data.toString(),
                                        type
                                    )
                                }
                                // SUCCESS is set only after conversion, so if mGson throws, no
                                // status is assigned.
                                apiResponse.status =
                                    ApiResponseWithJava.Status.SUCCESS
                            } else if (data.isJsonNull || "" == data.asString || data.isJsonPrimitive) {
                                //属于其他例如不需要data属性，null值等情况

                                //获取泛型对应的类型
                                val clz = when (type) {
                                    is Class<*> -> {
                                        type
                                    }
                                    is ParameterizedType -> {
                                        type.rawType.javaClass
                                    }
                                    else -> {
                                        null
                                    }
                                }
                                // If the type argument was neither a Class nor a
                                // ParameterizedType, clz is null, and data and status stay unset.
                                clz?.let {
                                    if (clz.isInstance(List::class.java)) {
                                        //List
                                        apiResponse.data = Collections.EMPTY_LIST
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.EMPTY
                                    } else if (clz.isArray) {
                                        //数组类型
                                        val classArr = arrayOf(clz.newInstance())
                                        apiResponse.data = classArr
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.EMPTY
                                    } else if (clz == Boolean::class.javaObjectType) {
                                        // Boxed targets are matched through javaObjectType. For
                                        // example, a Boolean target with payload true stores true
                                        // with status SUCCESS.
                                        apiResponse.data = data.asBoolean
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else if (clz == Float::class.javaObjectType) {
                                        apiResponse.data = data.asFloat
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else if (clz == Double::class.javaObjectType) {
                                        apiResponse.data = data.asDouble
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else if (clz == Int::class.javaObjectType) {
                                        apiResponse.data = data.asInt
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else if (clz == Long::class.javaObjectType) {
                                        apiResponse.data = data.asLong
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else if (clz == String::class.java) {
                                        // For a String target, a JSON null becomes "" and a
                                        // primitive is read as text, so 5 becomes "5".
                                        apiResponse.data = if(!data.isJsonNull)data.asString else ""
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    } else {
                                        // Any other class is created through its no-arg
                                        // constructor, which lets a body like {"code":0} still
                                        // carry a non-null object. This call throws if the class
                                        // has no accessible no-arg constructor.
                                        apiResponse.data = clz.newInstance()
                                        apiResponse.status =
                                            ApiResponseWithJava.Status.SUCCESS
                                    }
                                }


                            }
                        }
                    }
                }
            } else {
                //error标志，不会有data数据的

                apiResponse.status =
                    ApiResponseWithJava.Status.API_ERROR
                // The safe call skips notification when no callback is registered. The callback
                // runs before routing and before the throw.
                LumiCoreManager.getInstance().iLumiErrorCallback?.onError(errorCode,apiResponse.message)
                //特殊code进行转换处理
                convertErrorCode(errorCode)
                // The exception carries the code and the resolved message. errResult gets the raw
                // payload element so callers can read error details from result or data.
                val apiException =
                    ApiException(errorCode, apiResponse.message)
                ///把返回的错误信息传递出去（响应Result字段可能返回详情）
                apiException.errResult=data
                // Throwing here means callers never receive an ApiResponseWithJava for a non-zero
                // code, so errors must be handled as exceptions.
                throw apiException

            }
            return apiResponse
        } else {
            // A root that is an array or a primitive also yields the fallback response.
            return defaultApiReponse()
        }
    }

    /**
     * 特殊code时清除用户信息并跳转登录
     *
     * @param errorCode
     */
    private fun convertErrorCode(errorCode: Int) {
        // These four codes trigger two navigations in this order: first the clean-user-info route,
        // then the login route with autoLogout set to true.
        if (errorCode == 108
            || errorCode == 109
            || errorCode == 402
            || errorCode == 412
        ) {
            ARouter.getInstance().build("/api/cleanUserInfo").navigation()
            ARouter.getInstance().build("/api/goLogin").withBoolean("autoLogout", true).navigation()
        }

    }

    /**
     * 无法解析时返回的默认结构体
     */
    private fun defaultApiReponse(): ApiResponseWithJava<Any> {
        // Built fresh on each call with errorCode -1, empty strings and "" as data. Status is not
        // set here.
        val apiResponse = ApiResponseWithJava<Any>()
        apiResponse.errorCode = -1
        apiResponse.requestId = ""
        apiResponse.message = ""
        apiResponse.data = ""
        return apiResponse
    }
}
