package app

import environments.Environments
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The GHS server environment the app talks to.
 */
@Singleton
class EnvironmentRepository @Inject constructor() {
    /** The current environment; the API's base URL is made from it (see app.di.ApiModule). */
    val state = MutableStateFlow(Environments.defaultEnvironment())
}
