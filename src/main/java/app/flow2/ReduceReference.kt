/*
 * Acts as a two-argument function that calls reduce on the given ProfileSyncTask with the event.
 * The companion holds one shared instance.
 */
package app.flow2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Static function reference to [ProfileSyncTask.reduce] with 2 parameters.
 */
class ReduceReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (ProfileSyncTask, Any?) -> Any? {

    override fun invoke(task: ProfileSyncTask, event: Any?): Any? {
        return task.reduce(event)
    }

    companion object {
        /**
         * Arity 2 counts the receiver task plus the event, although the JVM signature lists one
         * parameter.
         */
        val reduceRef = ReduceReference(
            2,
            ProfileSyncTask::class.java,
            "reduce",
            "reduce(Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
