package com.belvitra.core.data.endpoints

interface Success<out T> {
    /**
     * The payload of a successful result. T is covariant, so it is only read out.
     */
    val content: T
}
