package app.compose.screens

import kotlinx.coroutines.CoroutineScope

private val HomeDependencies.clearTasks: suspend (scope: CoroutineScope) -> Unit
    get() = {
        beamerRepository.modify { it.copy(count = 0, lastVisit = null) }
    }
