// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics is not served and
// there is no crash reporting service here). It sends nothing: it keeps the user id, custom keys
// and the recent log lines in memory and writes them to logcat. Collection is off, since nothing
// is collected.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    @Volatile
    var userId: String = ""
        private set
    val customKeys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    val logs: ArrayDeque<String> = ArrayDeque()
    private var collectionEnabled = false

    fun isCrashlyticsCollectionEnabled(): Boolean = collectionEnabled

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun log(message: String) {
        synchronized(logs) {
            logs.addLast(message)
            // Crashlytics keeps only the last 64 kB of logs; this keeps the last 256 lines.
            while (logs.size > 256) logs.removeFirst()
        }
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
