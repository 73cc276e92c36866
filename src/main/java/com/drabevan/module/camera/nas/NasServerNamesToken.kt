package com.drabevan.module.camera.nas

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps List<String> at runtime so Gson can deserialize it.
 */
class NasServerNamesToken : TypeToken<List<String>>()
