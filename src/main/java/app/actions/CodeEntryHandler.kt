/*
 * Acts on a PIN entry of at least four characters, choosing behaviour by the ordinal of the
 * state's mode. Mode 0 verifies the entry against the stored PINs and spends an attempt on a miss.
 * Modes 1 and 2 take a new PIN twice, holding the first entry in firstCode, then save it through
 * SavePinEffect or raise matchedFlag or mismatchedFlag. Every result is written to caller-supplied
 * Compose state holders or sent through the callback.
 */
package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class CodeEntryHandler(
    private val lockState: PinState,
    private val callback: (EditModeResult) -> Unit,
    private val input: MutableState<String>,
    private val tooSoon: MutableState<Boolean>,
    private val attempts: MutableIntState,
    private val firstCode: MutableState<String?>,
    private val matchedFlag: MutableState<Boolean>,
    private val mismatchedFlag: MutableState<Boolean>,
) {
    fun run(): Unit {
        // Shorter entries are ignored entirely, so nothing changes until four characters are
        // present.
        if (input.value.length >= 4) {
            val state = lockState

            when (state.mode.ordinal) {
                // Check the entered PIN, unless still locked out
                0 -> {
                    // Here time is treated as an epoch-millisecond deadline, so during a lockout
                    // an entry only sets tooSoon and costs no attempt.
                    if (state.time > System.currentTimeMillis()) {
                        tooSoon.value = true
                    } else if (input.value == lockState.accessPin) {
                        callback(ActivityModeMapping)
                    } else if (input.value == lockState.duressPin) {
                        // Only the duress path clears input, and it does so before the cancel
                        // callback fires.
                        input.value = ""
                        callback(CancelEvent)
                    } else {
                        // No floor is applied here; LockoutCheck acts once the count reaches zero
                        // or below.
                        attempts.intValue = attempts.intValue - 1
                        tooSoon.value = true
                    }
                }

                // New PIN, entered twice; it must differ from the other PIN
                1 -> {
                    // On the first pass the entry is stored and nothing else happens; the next
                    // pass compares against it.
                    if (firstCode.value == null) {
                        firstCode.value = input.value
                    } else {
                        // The clash check comes first, so a new PIN equal to the duress PIN sets
                        // matchedFlag even when both entries agree.
                        if (input.value == lockState.duressPin) {
                            matchedFlag.value = true
                        } else if (input.value == firstCode.value) {
                            state.perform(SavePinEffect(input.value))
                        } else {
                            // firstCode is not cleared here, so a later entry is still compared
                            // with the same first code.
                            mismatchedFlag.value = true
                        }
                    }
                }

                // Mirrors mode 1, but checks the new PIN against accessPin instead of duressPin.
                2 -> {
                    if (firstCode.value == null) {
                        firstCode.value = input.value
                    } else {
                        if (input.value == lockState.accessPin) {
                            matchedFlag.value = true
                        } else
                            if (input.value == firstCode.value) state.perform(SavePinEffect(input.value)) else mismatchedFlag.value = true
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
