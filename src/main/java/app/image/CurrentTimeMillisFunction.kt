/*
 * Function object returning System.currentTimeMillis() boxed as Any?, exposed through a shared
 * companion instance.
 */
package app.image

class CurrentTimeMillisFunction : () -> Any? {
    public override fun invoke(): Any? {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val CURRENT_TIME_MILLIS: () -> Any? =
            CurrentTimeMillisFunction()
    }
}
