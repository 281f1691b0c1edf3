package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last address the signed-in user entered, null when none.
 */
@Singleton
class AddressRepository @Inject constructor() {
    val address = MutableStateFlow<String?>(null)
}
