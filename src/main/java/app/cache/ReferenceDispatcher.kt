/*
 * Runs many unrelated bound calls through one function-reference class. invoke switches on
 * caseIndex, casts the stored receiver and the argument p1 to the types that case expects, and
 * then does that case's work. A caseIndex paired with the wrong receiver or argument type fails at
 * call time with ClassCastException. Cases 0 to 3 pass User and Vehicle lists and strings to the
 * receiver's b and a. Case 4 assembles a builder with optional timeouts, case 11 handles a key
 * event, case 14 moves focus and case 18 applies a drag. Most other cases forward an event to a
 * view model. invoke never reads the name, signature or flags.
 */
package app.cache

import alert.countdown.AlertState
import alert.countdown.AlertStateLambda
import android.content.Intent
import android.view.FocusFinder
import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.data.models.Credentials
import app.data.models.User
import app.data.models.Vehicle
import app.login.LoginEvent
import app.pairing.ui.PairingEvent
import app.profile.ProfileEvent
import app.profile.ProfileEventLambda
import app.setup.SetupEvent
import com.belvitra.button.vbttn.VBTTNViewModel
import com.belvitra.features.signup.PersonalSignUpActivity
import com.belvitra.features.signup.ProfileActivity
import com.belvitra.login.LoginViewModel
import com.belvitra.payment.PaymentViewModel
import com.belvitra.setup.SetupViewModel
import com.belvitra.signup.ProfileViewModel
import com.belvitra.tracking.alert.AlertViewModel
import com.belvitra.tracking.safe.HomeSafeViewModel
import homesafe.tracking.ui.HomeSafeEvent
import homesafe.tracking.ui.SendTrackingEventLambda
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import payment.flow.PaymentEvent

// Bound function reference; caseIndex selects which target it calls.
class ReferenceDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Any?, Any?> {
    /**
     * The event cases return Unit. Cases 0 to 4 return the call's result, cases 11 and 14 return a
     * Boolean, and case 18 returns the consumed amount as a Float.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val serializer = User.serializer()
                // A fresh wrapper around User.serializer() is built on every call. The value must
                // be a non-null List, or the cast fails.
                return (receiver as tc.d_2).b(sc.d_2(serializer, 0), p1 as List<*>)
            }
    
            1 -> {
                val serializer = User.serializer()
                // The decoded result is cast to List, so a stored string that decodes to something
                // else fails here rather than in the caller.
                return (receiver as tc.d_2).a(p1 as String, sc.d_2(serializer, 0)) as List<*>
            }
    
            2 -> {
                val serializer = Vehicle.serializer()
                return (receiver as tc.d_2).b(sc.d_2(serializer, 0), p1 as List<*>)
            }
    
            3 -> {
                val serializer = Vehicle.serializer()
                return (receiver as tc.d_2).a(p1 as String, sc.d_2(serializer, 0)) as List<*>
            }
    
            4 -> {
                val timeout = p1 as Ta.Q_2?
                val preconfigured = (receiver as Ra.h_2).p.a
                // Starts from the receiver's p.a when it is set, otherwise from Ra.h_2.y.value,
                // and calls a() on it to get the builder that the next lines change.
                val builder = (preconfigured ?: Ra.h_2.y.value as xc.z_2).a()
                builder.a = xc.o_2()
                builder.h = false
                builder.i = false
                builder.f = true
                if (timeout != null) {
                    val connectTimeout = timeout.b
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        Ta.V_2.a
                        // Long.MAX_VALUE means no timeout, which the client expresses as 0
                        val value = if (millis == Long.MAX_VALUE) 0L else millis
                        // For example, a connect value of 5000 is passed on as 5000 with
                        // TimeUnit.MILLISECONDS.
                        builder.v = yc.c_2.b(value, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeout.c
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        Ta.V_2.a
                        val value = if (millis == Long.MAX_VALUE) 0L else millis
                        // One socket value fills both w and x, so this path cannot give them
                        // different durations. Each block runs only when its own field is
                        // non-null, and a null timeout skips both blocks.
                        builder.w = yc.c_2.b(value, TimeUnit.MILLISECONDS)
                        builder.x = yc.c_2.b(value, TimeUnit.MILLISECONDS)
                    }
                }
                return xc.z_2(builder)
            }
    
            5 -> {
                (receiver as SetupViewModel).onEvent(p1 as SetupEvent)
                return Unit
            }
    
            6 -> {
                val event = p1 as ProfileEvent
                val viewModel = receiver as ProfileViewModel
                // Unlike case 5, the view model is not called here. Its viewModelScope and a
                // ProfileEventLambda holding the view model and the event go to ec.N_2.p, and
                // invoke returns Unit right after.
                ec.N_2.p(viewModel.viewModelScope, null, null, ProfileEventLambda(viewModel, event, null), 3)
                return Unit
            }
    
            7 -> {
                (receiver as ec.s0_2).b(p1 as Throwable?)
                return Unit
            }
    
            8 -> {
                val credentials = p1 as Credentials
                val personalSignUpActivity = receiver as PersonalSignUpActivity
                // The credentials travel as the "result" extra of an Intent that opens
                // ProfileActivity from the sign-up activity.
                personalSignUpActivity.startActivity(Intent(personalSignUpActivity, ProfileActivity::class.java).putExtra("result", credentials))
                return Unit
            }
    
            9 -> {
                (receiver as LoginViewModel).onEvent(p1 as LoginEvent)
                return Unit
            }
    
            10 -> {
                val state = p1 as AlertState
                val viewModel = receiver as AlertViewModel
                ec.N_2.p(viewModel.viewModelScope, null, null, AlertStateLambda(viewModel, state, null), 3)
                return Unit
            }
    
            11 -> {
                val event = (p1 as f1.b_2).a
                val keyInput = receiver as n0.r0_2
                val command: C1.a_2?
                if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeyCombiner = keyInput.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        // dead key: remember the accent for the next key
                        deadKeyCombiner.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val deadChar = deadKeyCombiner.a
                        if (deadChar != null) {
                            deadKeyCombiner.a = null
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character. The plain character is then typed and the accent dropped.
                            // The stored accent is cleared either way.
                            codePoint = if (combined != 0) combined else unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        command = C1.a_2(text, 1)
                    } else {
                        command = null
                    }
                } else {
                    command = null
                }
                val state = keyInput.f
                val editable = keyInput.d
                var handled = false
                if (command != null) {
                    // A text command on a non-editable field returns false without trying the
                    // action mapping, because that branch is an else-if.
                    if (editable) {
                        keyInput.a(Mb.b_2.g(command))
                        state.a = null
                        handled = true
                    }
                } else if (app.codec2.T2_2.a(f1.c_2.f(event), 2)) {
                    val action = keyInput.j.l(event)
                    if (action != 0) {
                        // commands that change the text only run on an editable field
                        val editsText = when (action) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            val handledRef = Ref.BooleanRef()
                            // Starts true, so the action counts as handled unless apply sets it
                            // false. That final value is what invoke returns.
                            handledRef.element = true
                            val apply = n0.q0_2(action, keyInput, handledRef)
                            val layout = keyInput.a.d()
                            val value = keyInput.c
                            val offsetMapping = keyInput.g
                            val selection = r0.L_2(value, offsetMapping, layout, state)
                            val text = selection.g
                            apply.invoke(selection)
                            // k receives a new value only when the check of selection.f against
                            // value.b fails or the text differs. An action that changes nothing
                            // therefore pushes no update.
                            if (!w1.J_2.a(selection.f, value.b) || text != value.a) {
                                val newValue = C1.D_2.b(value, text, selection.f, 4)
                                keyInput.k.invoke(newValue)
                            }
                            val undoState = keyInput.h
                            if (undoState != null) {
                                // The flag f is set after any action that ran, even one that left
                                // the value unchanged.
                                undoState.f = true
                            }
                            handled = handledRef.element
                        }
                    }
                }
                return handled
            }
    
            12 -> {
                val event = p1 as HomeSafeEvent
                val viewModel = receiver as HomeSafeViewModel
                ec.N_2.p(viewModel.viewModelScope, null, null, SendTrackingEventLambda(viewModel, event, null), 3)
                return Unit
            }
    
            13 -> {
                val function = p1 as Function0<*>?
                val callbacks = (receiver as o1.u_2).v1
                // b is called only when i returns false for this function. A null p1 is passed on
                // as is.
                if (!callbacks.i(function)) callbacks.b(function)
                return Unit
            }
    
            14 -> {
                val direction = (p1 as T0.b_2).a
                val view = receiver as o1.u_2
                var handled = false
                if (!T0.b_2.a(direction, 7) && !T0.b_2.a(direction, 8)) {
                    val number = T0.d_2.u(direction) ?: throw IllegalStateException("Invalid focus direction")
                    val androidDirection = number.toInt()
                    val focusedRect = view.t()
                    // With a focused rect the search starts from that rect, otherwise from
                    // view.findFocus(). handled becomes true only when r accepts the view that was
                    // found; directions 7 and 8 are never searched.
                    val rect = if (focusedRect != null) V0.K_2.C(focusedRect) else null
                    val focusFinder = FocusFinder.getInstance()
                    val next = if (rect == null) {
                        focusFinder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        focusFinder.findNextFocusFromRect(view, rect, androidDirection)
                    }
                    if (next != null) {
                        handled = T0.d_2.r(next, androidDirection, rect)
                    }
                }
                return handled
            }
    
            // Cases 15, 16 and 17 share this body, so those indexes differ only as references, not
            // in what they do.
            15 -> {
                (receiver as VBTTNViewModel).onEvent(p1 as PairingEvent)
                return Unit
            }
    
            16 -> {
                (receiver as VBTTNViewModel).onEvent(p1 as PairingEvent)
                return Unit
            }
    
            17 -> {
                (receiver as VBTTNViewModel).onEvent(p1 as PairingEvent)
                return Unit
            }
    
            18 -> {
                val delta = (p1 as Number).toFloat()
                val refreshState = receiver as w0.k
                var consumed = 0.0f
                // When b() is true nothing moves and 0 is reported as consumed.
                if (!refreshState.b()) {
                    val position = refreshState.f
                    val newPosition = kotlin.ranges.a_2.c(position.e() + delta, 0.0f)
                    // The returned amount is this change in position. It can be smaller than delta
                    // when the computed new position differs from position plus delta.
                    val dragConsumed = newPosition - position.e()
                    position.g(newPosition)
                    val threshold = refreshState.g
                    val indicatorOffset: Float
                    if (refreshState.a() <= threshold.e()) {
                        indicatorOffset = refreshState.a()
                    } else {
                        // past the threshold the indicator moves with growing resistance
                        var overshoot = 0.0f
                        // With threshold 100 and a() of 150, excess is 0.5 and the offset is 100 ×
                        // (0.5 − 0.0625) + 100 = 143.75. At a() of 400 the overshoot caps at 2,
                        // giving 100 × (2 − 1) + 100 = 200. For a positive threshold the offset
                        // never passes twice the threshold.
                        val excess = Math.abs(refreshState.a() / threshold.e()) - 1.0f
                        if (!(excess < 0.0f)) {
                            overshoot = excess
                        }
                        if (overshoot > 2.0f) {
                            overshoot = 2.0f
                        }
                        val adjusted = overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4
                        indicatorOffset = threshold.e() * adjusted + threshold.e()
                    }
                    refreshState.e.g(indicatorOffset)
                    consumed = dragConsumed
                }
                return consumed
            }
    
            else -> {
                (receiver as PaymentViewModel).onEvent(p1 as PaymentEvent)
                return Unit
            }
        }
    }
    
}
