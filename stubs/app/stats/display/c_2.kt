// Stand-in for R8's app.stats.display.c_2 = androidx.work.OneTimeWorkRequest.Builder(Class);
// f() = build(). Hands on to the real builder.
package app.stats.display

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest

class c_2(workerClass: Class<out ListenableWorker>) {
    private val builder = OneTimeWorkRequest.Builder(workerClass)

    fun f(): OneTimeWorkRequest = builder.build()
}
