/*
 * Returns one of three ViewModel-related objects from a TaskActivity as Any: kind 0 the factory, 1
 * the store, and any other the creation extras.
 */
package app.ui3

import com.belvitra.tasks.TaskActivity

class TaskViewModelLambda(private val activity: TaskActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
