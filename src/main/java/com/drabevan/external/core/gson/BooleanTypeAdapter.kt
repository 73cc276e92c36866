package com.drabevan.external.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lenient Boolean for @JsonAdapter fields: reads true/false, a number (non-zero is true) or a
 * string ("true" in any case, or a non-zero number); a JSON null is false.
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); false }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> reader.nextDouble() != 0.0
            else -> {
                val text = reader.nextString().trim()
                text.equals("true", ignoreCase = true) || (text.toDoubleOrNull() ?: 0.0) != 0.0
            }
        }
    }
}
