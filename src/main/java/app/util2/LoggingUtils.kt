/*
 * Holds a shared logger factory and an enabled flag, treats every HTTP method except GET and HEAD
 * as unsafe, and writes info lines and exception reports to standard error.
 */
package app.util2

object LoggingUtils {

    @JvmField
    var loggerFactory: LoggerHelper? = null

    @JvmField
    var enabled = false

    @JvmStatic
    fun isUnsafeMethod(method: String) =
        !method.equals("GET") && !method.equals("HEAD")

    @JvmStatic
    fun logInfo(s: String) {
        System.err.println("SLF4J: $s")
    }

    @JvmStatic
    fun logException(s: String, e: Throwable) {
        System.err.println(s)
        System.err.println("Reported exception:")
        e.printStackTrace()
    }
}
