/*
 * Holds an outcome as either a success with non-null data or a captured throwable.
 */
package app.result

sealed class Result2<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result2<T>()
    data class Error(val throwable: Throwable) : Result2<Nothing>()
}
