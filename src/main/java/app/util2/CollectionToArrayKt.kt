package app.util2

import kotlin.jvm.JvmName

/**
 * Upper bound for growing a copy. When growth can no longer stay below it, OutOfMemoryError is
 * thrown.
 */
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

/**
 * Shared by every empty result. It has no slots, so no caller can write into it.
 */
private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Returns a new array with all the elements of [collection], or a shared empty array when it has none.
 */
@JvmName("toArray")
public fun toArray(collection: Collection<*>): Array<Any?> {
    return copyToArrayImpl(collection, { EMPTY_ARRAY }, { size -> arrayOfNulls<Any?>(size) }, { result, size -> result.copyOf(size) })
}

/**
 * Copies [collection] into a new Array, growing it if the iterator yields more elements than the collection's size.
 *
 * @param emptyResult Returned when the collection is empty.
 * @param resultFactory Creates array with desired size to collect elements of the collection.
 * @param trimFunction Trim the size of already collected elements (`array` argument) to the number of elements actually read (`size` argument).
 */
private inline fun copyToArrayImpl(
        collection: Collection<*>,
        emptyResult: () -> Array<Any?>,
        resultFactory: (Int) -> Array<Any?>,
        trimFunction: (Array<Any?>, size: Int) -> Array<Any?>
): Array<Any?> {
    val size = collection.size
    if (size == 0) return emptyResult()
    val iterator = collection.iterator()
    // The size and the iterator can disagree if the collection changes. An iterator with no
    // elements gives the empty result even when size was nonzero.
    if (!iterator.hasNext()) return emptyResult()
    var result = resultFactory(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // collection grew while being copied: enlarge by about half, capped at MAX_ARRAY_SIZE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // Already at the cap, so there is no larger size to move to.
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator yielded fewer elements than size, so the array is cut to the i elements
            // read.
            return trimFunction(result, i)
        }
    }
}

/**
 * Copy the elements of [collection] into [array].
 * If the collection fits in the specified array with room to spare
 * (i.e., the array has more elements than the collection),
 * the element in the array immediately following the end of the collection is set to `null`.
 * Otherwise a new array of the same component type is created.
 *
 * @param array an existing array in which the elements of the collection are to be stored, if it is large enough.
 *
 * @throws NullPointerException if [array] is null.
 */
@JvmName("toArray")
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // Under this function's contract, a null follows the last element. With no elements, that
        // null goes in slot 0.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // create array of specified size to store collection elements into
    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // collection grew while being copied: enlarge by about half, capped at MAX_ARRAY_SIZE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                newSize = MAX_ARRAY_SIZE
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The null terminator is written only into the caller's array. An array created here
            // is cut to exactly i.
            if (result === array) {
                array[i] = null
                return array
            }
            return result.copyOf(i)
        }
    }
}
