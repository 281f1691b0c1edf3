package app.login

import T0.m_2
import T0.r_2

// Even indices pass the requester to f, odd indices to d.
class FocusPropertiesLambda(private val focusRequester: r_2, private val index: Int) :
    kotlin.jvm.functions.Function1<m_2, kotlin.Unit> {
    override final fun invoke(properties: m_2) {
        // Only indices 0 and 2 call f; index 1, every index above 2 and negatives call d.
        when (index) {
            0 ->
                properties.f(focusRequester)
            1 ->
                properties.d(focusRequester)
            2 ->
                properties.f(focusRequester)
            else ->
                properties.d(focusRequester)
        }
    }
}
