package com.belvitra.core.data.endpoints

interface Error<out U> {
    /**
     * Callers such as PanicWorker retry only when this returns true.
     */
    fun isRetryable(): Boolean
}
