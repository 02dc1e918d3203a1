/*
 * Reads and writes typed values in an app-private SharedPreferences file, choosing the typed
 * getter or setter from the runtime type of the default or value. Overloads without a filename use
 * DEFAULT_FILE_NAME.
 */
@file:JvmName("SharedPrefsKt")

package app.util3

import android.content.Context

const val DEFAULT_FILE_NAME = "sp"

@Suppress("UNCHECKED_CAST")
fun <T> get(filename: String = DEFAULT_FILE_NAME, context: Context, key: String, default: T): T {
    val sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
    // The runtime type of default picks the getter, not T; for example, get(ctx, "n", 0) reads via
    // getInt. A null default falls to else and throws, and a key stored as another type makes the
    // platform getter throw ClassCastException.
    val res: Any? = when (default) {
        //sp.getT()系统提供的可以直接调用的方法无需再使用Class
        is Boolean -> sp.getBoolean(key, default)
        is String -> sp.getString(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is Set<*> -> sp.getStringSet(key, default as Set<String>)
        else -> throw IllegalArgumentException("Unrecognized default value $default")
    }
    return res as T
}

@Suppress("UNCHECKED_CAST")
fun <T> put(filename: String = DEFAULT_FILE_NAME, context: Context, key: String, value: T) {
    val editor = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit()
    // A Double or null value reaches else and throws before anything is written.
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Set<*> -> editor.putStringSet(key, value as Set<String>)
        else -> throw UnsupportedOperationException("Unrecognized value $value")
    }
    // apply updates the in-memory map at once and writes to disk in the background, so a later get
    // sees the value, but write failures are not reported.
    editor.apply()
}

fun remove(filename: String = DEFAULT_FILE_NAME, context: Context, key: String) {
    val sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
    sp.edit().remove(key).apply()
}

fun clear(filename: String = DEFAULT_FILE_NAME, context: Context) {
    val sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
    sp.edit().clear().apply()
}

/**
 * Because filename comes first, callers of the full versions must pass context by name; these
 * overloads avoid that.
 */
fun <T> get(context: Context, key: String, default: T): T = get(DEFAULT_FILE_NAME, context, key, default)

fun clear(context: Context) = clear(DEFAULT_FILE_NAME, context)

fun remove(context: Context, key: String) = remove(DEFAULT_FILE_NAME, context, key)

fun <T> put(context: Context, key: String, value: T) = put(DEFAULT_FILE_NAME, context, key, value)
