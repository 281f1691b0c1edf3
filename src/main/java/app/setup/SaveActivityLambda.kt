/*
 * Wraps activity submission as a suspend function object that takes the fetchLocation flag and
 * yields a LoadState. It hands submitActivity the bundled repositories, plus two callbacks that
 * store any contacts or sites list it reports into mutable state holders. Whoever created those
 * holders sees each update.
 */
package app.setup

import app.data.models.Site
import app.load.ErrorResult
import app.load.LoadState
import app.load.SuccessResult
import arrow.core.raise.either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recomposer.internal.MutableState

/**
 * Keeps no state of its own: both state holders are shared with the caller that supplied them.
 */
internal class SaveActivityLambda(
    private val repositories: ActivityRepositories,
    private val contactsFlow: MutableState<List<Contact>?>,
    private val sitesFlow: MutableState<List<Site>?>
) : suspend (Boolean) -> LoadState {

    // Runs the submission on the IO dispatcher and maps a raised error or success to a load state.
    override suspend operator fun invoke(fetchLocation: Boolean): LoadState = either {
        // The either block's raise context reaches through withContext, so an error raised on the
        // IO dispatcher ends the block and is folded into ErrorResult.
        withContext(Dispatchers.IO) {
            submitActivity(
                fetchLocation = fetchLocation,
                currentTaskRepository = repositories.currentTaskRepository,
                activityTypesRepository = repositories.activityTypesRepository,
                typeCategoriesRepository = repositories.activityTypeCategoriesRepository,
                encryptionManager = repositories.encryptionManager,
                selectedContactsRepository = repositories.selectedContactsRepository,
                siteRepository = repositories.siteRepository,
                timeSubtypeRepository = repositories.timeSubtypeRepository,
                onUpdateContacts = { contactsFlow.value = it },
                onUpdateSites = { sitesFlow.value = it },
                currentTypeRepository = repositories.currentTypeRepository
            )
        }
    }.fold(
        { ErrorResult(it) },
        { SuccessResult })
}
