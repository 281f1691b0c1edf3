/*
 * Gives the update coroutines the version and preference repositories, plus the context delegate.
 */
package app.update

import app.delegates.LocationSearchViewModel
import app.repository.AppVersionsRepository
import app.repository.UserPreferencesRepository

class UpdateViewModel(val appVersionsRepository: AppVersionsRepository, val userPreferencesRepository: UserPreferencesRepository, val contextDelegate: LocationSearchViewModel)
