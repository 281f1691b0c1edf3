/*
 * Sets one focus requester as either the next or the previous focus target on whatever
 * FocusProperties it is invoked with. The index fixed at construction decides which direction is
 * set.
 */
package app.login

import androidx.compose.ui.focus.FocusProperties as m_2
import androidx.compose.ui.focus.FocusRequester as r_2

// Even indices pass the requester to f, odd indices to d.
class FocusPropertiesLambda(private val focusRequester: r_2, private val index: Int) :
    kotlin.jvm.functions.Function1<m_2, kotlin.Unit> {
    override final fun invoke(properties: m_2) {
        // Indices 0 and 2 set `next`. Index 1 and every other value, including negatives, set
        // `previous`, so index 3 makes the requester the previous target.
        when (index) {
            0 ->
                properties.next = focusRequester
            1 ->
                properties.previous = focusRequester
            2 ->
                properties.next = focusRequester
            else ->
                properties.previous = focusRequester
        }
    }
}
