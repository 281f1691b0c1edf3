/*
 * Bundles the stores, sources and optional encryption helper that an activity submission reads
 * into one object. SaveActivityLambda takes them from here by name.
 */
package app.setup

import app.activity.ActionSource
import app.activity.ContactsRepository
import app.activity.ExpiringStore
import app.activity.ListStore
import app.activity.MergeState
import app.activity.ResumeState
import app.activity.RetryStore
import app.activity.SortStore
import com.google.crypto.tink.internal.p_2

/**
 * Three members are nullable, so anything reading them must handle their absence.
 */
internal class ActivityRepositories(
    val currentTaskRepository: ActionSource,
    val activityTypeCategoriesRepository: ListStore,
    val activityTypesRepository: SortStore,
    val timeSubtypeRepository: ContactsRepository?,
    val encryptionManager: p_2?,
    val selectedContactsRepository: ExpiringStore,
    val siteRepository: ResumeState?,
    val currentTypeRepository: MergeState,
    sitesAvailableRepository: RetryStore
)
