/*
 * Fastjson-backed SerializationService; the route path makes it the service ARouter returns for
 * navigation(SerializationService), which injectors such as the fragment's use.
 */
package com.evririo.melnovik

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.fastjson.JSON
import java.lang.reflect.Type

/**
 * ARouter's object serialization (withObject, @Autowired objects), in JSON.
 */
@Route(path = "/service/json")
class JsonServiceImpl : SerializationService {

    override fun init(context: Context?) {
    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>?): T = JSON.parseObject(input, clazz)

    override fun object2Json(instance: Any?): String = JSON.toJSONString(instance)

    /**
     * The Type overload keeps generic arguments, e.g. a list of DateEntity.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T = JSON.parseObject(input, clazz)
}
