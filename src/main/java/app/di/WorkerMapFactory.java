package app.di;

import android.content.Context;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import java.util.Map;
import javax.inject.Provider;

/**
 * The factory of one worker, looked up by class name in Hilt's worker map when a worker is created.
 * While the map has no entry for it, it creates nothing (null), as HiltWorkerFactory does for an
 * unknown worker, and WorkManager then builds the worker itself.
 */
final class WorkerMapFactory implements WorkerAssistedFactory<ListenableWorker> {
    private final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workers;
    private final String name;

    WorkerMapFactory(Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workers, String name) {
        this.workers = workers;
        this.name = name;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        Provider<WorkerAssistedFactory<? extends ListenableWorker>> factory = workers.get(name);
        return factory == null ? null : factory.get().create(context, params);
    }
}
