package app.compose.screens

import kotlinx.coroutines.CoroutineScope

private val HomeDependencies.refresh: suspend (scope: CoroutineScope) -> Unit
    get() = {
        beamerRepository.fetchWithTimeout(beamerRepository.timeout)
    }
