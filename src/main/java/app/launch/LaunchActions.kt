package app.launch

/**
 * What the home screen asks of its state ([State.perform]): its buttons' actions ([z_2],
 * Z5.v_2) and, once an effect handed a started request on, that the request is done with
 * ([ButtonAction] for the new activity, [ProfileSyncTask] for the quick start).
 */
sealed interface LaunchAction

/** Loads the home data again (the error's retry). */
data object Reload : LaunchAction

/** Forgets the shared mobile device this phone is set up as (the device card's confirm). */
data object ForgetDevice : LaunchAction

/** Loads the panic activity again (the quick panic's retry). */
data object ReloadPanic : LaunchAction

/** Starts a new activity: the current task is cleared for it ("start new"). */
data object StartNew : LaunchAction

/** Starts the next scheduled activity as it is (the quick start). */
data object QuickStart : LaunchAction

/** Raises a panic (the quick panic dialog's confirm). */
data object Panic : LaunchAction

/** The new activity was handed on; "start new" is not asked any more. */
data object ButtonAction : LaunchAction

/** The quick start was handed on; it is not asked any more. */
data object ProfileSyncTask : LaunchAction
