package app.activity

import kotlin.coroutines.Continuation

/**
 * The combine step of the state classes here (a suspend (first, second) -> value that never
 * suspends); [kind] picks which pair of states it joins. Kind 2 is ResumeState's: the
 * organisation code with the user's phone number, kept together as a pair.
 */
class LoaderContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
    private val kind: Int
) : Function3<Any?, Any?, Continuation<Any?>, Any?> {

    override fun invoke(first: Any?, second: Any?, continuation: Continuation<Any?>): Any? =
        when (kind) {
            2 -> Pair(first as String?, second as String?)
            // Kind 1 is ServerStatusState's: the dashboard address is the refreshing store's value;
            // the organisation configuration (second) only makes the address follow its changes.
            1 -> first as String
            // Kind 0 is MergeState's: the current activity's type, the one of the types (second)
            // with its type id, else the type it carries.
            0 -> (first as app.data.models.Activity2?)?.let { task ->
                (second as List<*>?).orEmpty().firstOrNull { (it as app.data.models.ActivityType).id == task.activityTypeId } ?: task.type
            }
            else -> throw IllegalArgumentException("LoaderContinuation kind $kind is not built")
        }
}
