/*
 * Four load states; the Nothing-typed ones fit any UiState<T> because T is covariant.
 */
package com.gallarex.booker.beans

sealed class UiState<out T> {
    object Default : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val exception: Throwable) : UiState<Nothing>()
}
