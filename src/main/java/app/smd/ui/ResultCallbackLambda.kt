/*
 * Calls the stored callback with FlicViewModel and ignores the scope argument.
 */
package app.smd.ui

import ec.J_2

class ResultCallbackLambda(private val callback: (FlicViewModel) -> Unit) {
  suspend operator fun invoke(scope: J_2) {
    callback(FlicViewModel)
  }
}
