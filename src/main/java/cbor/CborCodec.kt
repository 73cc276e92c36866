/*
 * Converts between CBOR bytes and Kotlin values. decode hands the bytes to a Reader, whose cursor
 * walks them and recurses for arrays, maps and tags. encode sends each item through write, which
 * emits a header with head and then the contents. encode then decodes its own output, so both
 * paths return values of the same shapes.
 */
package cbor

import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * CBOR (RFC 8949) 编解码
 */
object CborCodec {

    /**
     * Only the first data item is read; bytes after it are left unchecked, and the message keeps
     * the whole array.
     */
    fun decode(bytes: ByteArray): CborMessage {
        val reader = Reader(bytes)
        return CborMessage(reader.read(), bytes)
    }

    /**
     * Encodes JSON values: objects as maps with text keys, arrays, numbers, strings, booleans and
     * null.
     */
    fun encode(json: Any?): CborMessage {
        val out = ByteArrayOutputStream()
        write(out, json)
        val bytes = out.toByteArray()
        // Re-reading the output gives the value its decoded shapes: LinkedHashMap for a
        // JSONObject, List for a JSONArray, Int for whole numbers in Int range.
        return CborMessage(decode(bytes).value, bytes)
    }

    private fun write(out: ByteArrayOutputStream, v: Any?) {
        when (v) {
            null, JSONObject.NULL -> out.write(0xF6)
            is Boolean -> out.write(if (v) 0xF5 else 0xF4)
            is Int, is Long, is Short, is Byte -> {
                val n = (v as Number).toLong()
                // A negative n is stored as -1 - n under major type 1, e.g. -10 gives head(1, 9),
                // the single byte 0x29.
                if (n >= 0) head(out, 0, n) else head(out, 1, -1 - n)
            }
            is Float, is Double -> {
                // Floats are widened to double and always take 8 big-endian bytes after 0xFB.
                out.write(0xFB)
                val bits = (v as Number).toDouble().toRawBits()
                for (i in 7 downTo 0) out.write((bits shr (i * 8)).toInt() and 0xFF)
            }
            is ByteArray -> {
                head(out, 2, v.size.toLong())
                out.write(v)
            }
            is JSONObject -> {
                head(out, 5, v.length().toLong())
                v.keys().forEach { key ->
                    write(out, key)
                    write(out, v.opt(key))
                }
            }
            is JSONArray -> {
                head(out, 4, v.length().toLong())
                for (i in 0 until v.length()) write(out, v.opt(i))
            }
            is Map<*, *> -> {
                head(out, 5, v.size.toLong())
                v.forEach { (key, item) ->
                    write(out, key)
                    write(out, item)
                }
            }
            is Collection<*> -> {
                head(out, 4, v.size.toLong())
                v.forEach { write(out, it) }
            }
            else -> {
                // Strings land here, as does any other object, as the UTF-8 bytes of its toString.
                val text = v.toString().toByteArray(Charsets.UTF_8)
                head(out, 3, text.size.toLong())
                out.write(text)
            }
        }
    }

    private fun head(out: ByteArrayOutputStream, major: Int, n: Long) {
        // The major type fills the top three bits; n goes in the low five when under 24, otherwise
        // in 1, 2, 4 or 8 big-endian bytes, e.g. 500 gives type|25 then 0x01 0xF4.
        val type = major shl 5
        when {
            n < 24 -> out.write(type or n.toInt())
            n <= 0xFF -> {
                out.write(type or 24)
                out.write(n.toInt())
            }
            n <= 0xFFFF -> {
                out.write(type or 25)
                for (i in 1 downTo 0) out.write((n shr (i * 8)).toInt() and 0xFF)
            }
            n <= 0xFFFFFFFFL -> {
                out.write(type or 26)
                for (i in 3 downTo 0) out.write((n shr (i * 8)).toInt() and 0xFF)
            }
            else -> {
                out.write(type or 27)
                for (i in 7 downTo 0) out.write((n shr (i * 8)).toInt() and 0xFF)
            }
        }
    }

    private class Reader(private val bytes: ByteArray) {
        private var pos = 0

        private fun next(): Int {
            if (pos >= bytes.size) throw IllegalArgumentException("cbor data ends at $pos")
            return bytes[pos++].toInt() and 0xFF
        }

        private fun argument(info: Int): Long = when {
            info < 24 -> info.toLong()
            info == 24 -> next().toLong()
            info == 25 -> (0 until 2).fold(0L) { acc, _ -> (acc shl 8) or next().toLong() }
            info == 26 -> (0 until 4).fold(0L) { acc, _ -> (acc shl 8) or next().toLong() }
            info == 27 -> (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or next().toLong() }
            else -> -1L // 31: indefinite length
        }

        private fun take(n: Int): ByteArray {
            if (pos + n > bytes.size) throw IllegalArgumentException("cbor data ends at $pos")
            return bytes.copyOfRange(pos, pos + n).also { pos += n }
        }

        /**
         * Peeks without consuming; each indefinite loop skips the 0xFF itself, and data missing
         * its break runs into next() and throws.
         */
        private fun isBreak(): Boolean = pos < bytes.size && (bytes[pos].toInt() and 0xFF) == 0xFF

        fun read(): Any? {
            val initial = next()
            val major = initial shr 5
            val info = initial and 0x1F
            return when (major) {
                // Results that fit are returned as Int, larger ones as Long, e.g. 0x18 0x64 gives
                // Int 100.
                0 -> argument(info).let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
                1 -> (-1 - argument(info)).let { if (it in Int.MIN_VALUE..Int.MAX_VALUE) it.toInt() else it }
                2, 3 -> {
                    val length = argument(info)
                    val data = if (length < 0) {
                        val chunks = ByteArrayOutputStream()
                        while (!isBreak()) {
                            // Chunks of an indefinite string are read as whole items and joined;
                            // text chunks are turned back into UTF-8 bytes first.
                            val chunk = read()
                            chunks.write(if (chunk is ByteArray) chunk else chunk.toString().toByteArray(Charsets.UTF_8))
                        }
                        pos++
                        chunks.toByteArray()
                    } else take(length.toInt())
                    if (major == 2) data else String(data, Charsets.UTF_8)
                }
                4 -> {
                    val length = argument(info)
                    val list = ArrayList<Any?>()
                    if (length < 0) {
                        while (!isBreak()) list.add(read())
                        pos++
                    } else repeat(length.toInt()) { list.add(read()) }
                    list
                }
                5 -> {
                    val length = argument(info)
                    val map = LinkedHashMap<Any?, Any?>()
                    if (length < 0) {
                        // The key is read before its value; a repeated key replaces the earlier
                        // value but keeps its first position.
                        while (!isBreak()) map[read()] = read()
                        pos++
                    } else repeat(length.toInt()) { map[read()] = read() }
                    map
                }
                6 -> {
                    argument(info) // the tag number is dropped and the tagged value kept
                    read()
                }
                else -> when (info) {
                    // Major type 7: 22 and 23 both read as null; info 25, 26 and 27 are half,
                    // single and double floats.
                    20 -> false
                    21 -> true
                    22, 23 -> null
                    25 -> halfToFloat(argument(info).toInt())
                    26 -> Float.fromBits(argument(info).toInt())
                    27 -> Double.fromBits(argument(info))
                    else -> argument(info).toInt()
                }
            }
        }

        private fun halfToFloat(half: Int): Float {
            // Half floats have 5 exponent and 10 mantissa bits; exponent 0 is subnormal, else the
            // implicit bit is added, e.g. 0x3C00 gives exponent 15, mantissa 0, so 1024 times
            // 2^-10 = 1.0.
            val exp = (half shr 10) and 0x1F
            val mant = half and 0x3FF
            val value = when (exp) {
                0 -> mant * Math.pow(2.0, -24.0)
                31 -> if (mant == 0) Double.POSITIVE_INFINITY else Double.NaN
                else -> (mant + 1024) * Math.pow(2.0, exp - 25.0)
            }
            // The sign bit flips the result, so 0x8000 gives -0.0.
            return (if (half and 0x8000 != 0) -value else value).toFloat()
        }
    }
}
