/*
 * Gson deserializer that turns a JSON value into a number of the primitive type given at
 * construction. Null, empty or unparseable input gives that type's zero instead of throwing.
 */
package com.tencent.wltsdk.base.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.tencent.wltsdk.base.log.LogUtil
import java.lang.reflect.Type

class NumberJsonDeserializer(private val clazz: Class<*>) : JsonDeserializer<Number> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Number {
        // A JSON null, or a value whose string form is null or empty, skips parsing; for example
        // "" for an int field yields 0.
        if (json.isJsonNull || json.asString?.isEmpty() != false) return getDefaultValue(clazz)
        try {
            if (clazz == Short::class.javaPrimitiveType) {
                return json.asShort
            } else if (clazz == Int::class.javaPrimitiveType) {
                return json.asInt
            } else if (clazz == Long::class.javaPrimitiveType) {
                return json.asLong
            } else if (clazz == Float::class.javaPrimitiveType) {
                return json.asFloat
            } else if (clazz == Double::class.javaPrimitiveType) {
                return json.asDouble
            }
        } catch (e: NumberFormatException) {
            LogUtil.e("", e)
        }
        // Reached after a NumberFormatException or when clazz is not one of the five primitive
        // types; this returns the zero of the requested type.
        return getDefaultValue(clazz)
    }

    private fun getDefaultValue(clazz: Class<*>): Number {
        return when (clazz) {
            Short::class.javaPrimitiveType -> 0.toShort()
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0f
            Double::class.javaPrimitiveType -> 0.0
            else -> 0
        }
    }
}
