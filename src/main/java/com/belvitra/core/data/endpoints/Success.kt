package com.belvitra.core.data.endpoints

interface Success<out T> {
    /**
     * The payload of a successful result. T is covariant, so it is only read out.
     */
    val content: T

    /** The payload, under the name the upload and sync code reads it by. */
    val data: T get() = content
}
