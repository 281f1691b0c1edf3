/*
 * Contract for failures that tell callers whether retrying may succeed.
 */
package com.belvitra.core.data.endpoints

interface Error {
    fun isRetryable(): Boolean
}
