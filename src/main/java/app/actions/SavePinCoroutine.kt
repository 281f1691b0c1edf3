/*
 * Saves a PIN by updating the current user through the store's repository. A Right result maps to
 * idle, and a Left becomes an error state carrying the Left value.
 */
package app.actions

import arrow.core.Either
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionState

class SavePinCoroutine(val store: PinStore) :
    suspend (String) -> ConnectionState {
    override suspend fun invoke(pin: String): ConnectionState {
      val result = store.repository.mapCurrentUser(UserUpdate(1, store, pin))

      return when (result) {
        is Either.Right -> ConnectionIdle
        is Either.Left -> ConnectionError(result.value)
      }
    }
  }
