// Stand-in for R8's M2.a_2 = androidx.hilt.work.HiltWorkerFactory(Map<String, Provider<WorkerAssistedFactory>>).
// The real class's constructor is package-private, so this builds the real one reflectively and
// hands every createWorker call on to it.
package M2

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

class a_2(workerFactories: Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>) : WorkerFactory() {
    val factory: HiltWorkerFactory =
        HiltWorkerFactory::class.java.getDeclaredConstructor(Map::class.java)
            .apply { isAccessible = true }
            .newInstance(workerFactories)

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = factory.createWorker(appContext, workerClassName, workerParameters)
}
