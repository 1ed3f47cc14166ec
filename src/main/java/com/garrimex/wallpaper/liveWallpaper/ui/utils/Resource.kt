package com.garrimex.wallpaper.liveWallpaper.ui.utils

/**
 * State of a request as the repositories publish it: the status, an HTTP-like code, the data (also
 * carried while loading) and an error message.
 */
data class Resource<out T>(val status: Status, val code: Int, val data: T?, val message: String?) {

    companion object {
        fun <T> success(code: Int, data: T?): Resource<T> {
            return Resource(Status.SUCCESS, code, data, null)
        }

        fun <T> error(code: Int, msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, code, data, msg)
        }

        fun <T> loading(code: Int, data: T?): Resource<T> {
            return Resource(Status.LOADING, code, data, null)
        }
    }
}
