/*
 * Finds the processes running under this app's uid and reports each one's pid, importance and
 * name, and whether that name matches the application's main process name.
 */
package app.session

import android.app.ActivityManager
import android.content.Context

object ProcessSessions {

    @JvmField
    val SESSION_ID_KEY: E2.e_2<String> = E2.e_2<String>("session_id")

    /** Lists the running processes that belong to this app's uid. */
    @JvmStatic
    fun collectAppProcesses(context: Context): ArrayList<ProcessInfo> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing activity service or a null process list gives an empty result, and null
        // entries are dropped.
        val activityProcesses = (activityManager?.runningAppProcesses ?: emptyList()).filterNotNull()
        val myProcesses = activityProcesses.filterTo(ArrayList<ActivityManager.RunningAppProcessInfo>()) { it.uid == myUid }
        return myProcesses.mapTo(ArrayList(myProcesses.size)) {
            ProcessInfo(it.pid, it.importance, it.processName, it.processName == myProcessName)
        }
    }
}
