package com.tencent.wltsdk.base.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson: numbers of the primitive types read an empty string or null as 0 (and a
 * malformed number as 0) instead of failing the whole document.
 */
val gson: Gson = GsonBuilder().apply {
    listOf(
        Short::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!,
        Long::class.javaPrimitiveType!!,
        Float::class.javaPrimitiveType!!,
        Double::class.javaPrimitiveType!!
    ).forEach { registerTypeAdapter(it, NumberJsonDeserializer(it)) }
}.create()
