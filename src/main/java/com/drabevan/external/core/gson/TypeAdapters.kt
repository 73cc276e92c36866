package com.drabevan.external.core.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Lenient readers for the server's basic values: a JSON null is read as "" for a String and as 0
 * for a number, and so is a number given as an empty or non-numeric string.
 */
val STRING: TypeAdapter<String> = object : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); "" }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.nextString()
        }
    }
}

val DOUBLE: TypeAdapter<Number> = numberAdapter { it.toDoubleOrNull() ?: 0.0 }

val FLOAT: TypeAdapter<Number> = numberAdapter { it.toFloatOrNull() ?: 0f }

val LONG: TypeAdapter<Number> = numberAdapter { it.toDoubleOrNull()?.toLong() ?: 0L }

private fun numberAdapter(parse: (String) -> Number): TypeAdapter<Number> = object : TypeAdapter<Number>() {
    override fun write(out: JsonWriter, value: Number?) {
        out.value(value)
    }

    override fun read(reader: JsonReader): Number {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return parse("")
        }
        return parse(reader.nextString())
    }
}
