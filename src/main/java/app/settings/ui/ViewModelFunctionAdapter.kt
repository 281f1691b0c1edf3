/*
 * Bundles several bound function references in one class, with the case picked by kind and the
 * target given by receiver. Kinds 0 to 2 and 5 deliver an event to a view model, either by
 * launching a publish coroutine or by calling onEvent directly. Kinds 3 and 4 decide how focus
 * enters and leaves a view embedded in a compose host. Kinds 6 and up encode a value to a string
 * or decode one back through a Dispatcher receiver. Receiver and argument are cast per case, so a
 * mismatched kind and receiver throws ClassCastException on invoke.
 */
package app.settings.ui

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import com.belvitra.settings.PhoneMotionSettingsViewModel
import com.belvitra.settings.WarningsViewModel
import com.belvitra.setup.SetupViewModel
import coroutines.CoroutineLauncher
import focus.FocusDirectionInput
import focus.FocusOutcome
import focus.FocusUtils
import interop.FocusModifierNode
import interop.InteropFocusUtils
import kotlin.jvm.internal.FunctionReferenceImpl
import app.data.models.Activity2
import app.data.models.ActivityType
import app.data.models.AppVersions
import app.data.models.CallCentre
import app.data.models.Category
import app.data.models.Contact
import app.data.models.GpsDevice
import app.data.models.User
import app.layout.ComposeNodeUtils
import platform.AndroidComposeView
import serialbuiltins.BuiltinSerializers
import serialinternal.KSerializerHolder
import serialjson.Dispatcher
import app.setup.SetupEvent

/** A bound function reference whose target is chosen by [kind]. */
class ViewModelFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The result is Unit for event cases, a FocusOutcome for focus cases, and the encoded or
     * decoded value for serializer cases.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val event = p1 as PhoneMotionSettingsEvent
                val viewModel = receiver as PhoneMotionSettingsViewModel
                // The publish runs in a coroutine launched in the scope that Y_2.k returns for the
                // view model, so invoke returns Unit before the event is handled.
                CoroutineLauncher.launch(
                    androidx.lifecycle.Y_2.k(viewModel), null, null, PhoneMotionPublishLambda(viewModel, event, null), 3
                )
                Unit
            }
            1 -> {
                val event = p1 as WarningsEvent
                val viewModel = receiver as WarningsViewModel
                CoroutineLauncher.launch(
                    androidx.lifecycle.Y_2.k(viewModel), null, null, WarningsPublishLambda(viewModel, event, null), 3
                )
                Unit
            }
            // Unlike kinds 0 and 1, the setup event is handled synchronously on the calling
            // thread; kind 5 does the same.
            2 -> {
                (receiver as SetupViewModel).onEvent(p1 as SetupEvent)
                Unit
            }
            // Focus entering the embedded view.
            3 -> {
                val direction = (p1 as FocusDirectionInput).value
                val node = receiver as FocusModifierNode
                val view = InteropFocusUtils.embeddedView(node)
                // Focus is requested only if the embedded view is neither focused nor holding a
                // focused descendant; if it already has focus, the move simply proceeds.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (ComposeNodeUtils.requireOwner(node) as AndroidComposeView).focusOwner
                    val hostView = ComposeNodeUtils.requireOwner(node) as View
                    // The request uses the converted Android direction and the focused rectangle
                    // computed from the focus owner, host and view; if the view refuses it, the
                    // move is cancelled.
                    if (FocusUtils.requestInteropFocus(
                            view,
                            FocusUtils.toAndroidDirection(direction),
                            InteropFocusUtils.focusedRect(focusOwner, hostView, view),
                        )
                    ) FocusOutcome.Proceed else FocusOutcome.Cancel
                } else {
                    FocusOutcome.Proceed
                }
            }
            // Focus leaving the embedded view: move it to the next view inside, or back to the host.
            4 -> {
                val direction = (p1 as FocusDirectionInput).value
                val node = receiver as FocusModifierNode
                val view = InteropFocusUtils.embeddedView(node)
                // When the embedded view holds no focus there is nothing to move out of it, so the
                // move proceeds.
                if (!view.hasFocus()) {
                    FocusOutcome.Proceed
                } else {
                    val focusOwner = (ComposeNodeUtils.requireOwner(node) as AndroidComposeView).focusOwner
                    val hostView = ComposeNodeUtils.requireOwner(node) as View
                    // A plain View has no children to move between, so focus goes straight back to
                    // the host; check throws IllegalStateException if the host refuses it.
                    if (view !is ViewGroup) {
                        check(hostView.requestFocus()) { "host view did not take focus" }
                        FocusOutcome.Proceed
                    } else {
                        val rect = InteropFocusUtils.focusedRect(focusOwner, hostView, view)
                        // A direction with no Android equivalent falls back to FOCUS_DOWN, so
                        // FocusFinder always gets a direction.
                        val androidDirection = FocusUtils.toAndroidDirection(direction) ?: View.FOCUS_DOWN
                        val focusFinder = FocusFinder.getInstance()
                        val focusedChild = node.focusedChild
                        // The search starts from the focused child when one is known, otherwise
                        // from the focused rectangle; both paths need the host to be a ViewGroup,
                        // and the cast throws if it is not.
                        val next = if (focusedChild != null) {
                            focusFinder.findNextFocus(hostView as ViewGroup, focusedChild, androidDirection)
                        } else {
                            focusFinder.findNextFocusFromRect(hostView as ViewGroup, rect, androidDirection)
                        }
                        // If the next view lies inside the embedded view, focus stays within it
                        // and the outer move is cancelled; otherwise focus returns to the host and
                        // the move proceeds.
                        if (next != null && InteropFocusUtils.containsDescendant(view, next)) {
                            next.requestFocus(androidDirection, rect)
                            FocusOutcome.Cancel
                        } else {
                            check(hostView.requestFocus()) { "host view did not take focus" }
                            FocusOutcome.Proceed
                        }
                    }
                }
            }
            5 -> {
                (receiver as SetupViewModel).onEvent(p1 as SetupEvent)
                Unit
            }
            // Kinds 6 to 28 and the else branch come in pairs: an even kind encodes p1 to a string
            // and the following odd kind decodes one back. List types wrap the element serializer
            // in KSerializerHolder, while single values use a nullable serializer.
            6 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(Category.serializer(), 0), p1 as List<*>)
            7 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(Category.serializer(), 0))
            8 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(ActivityType.serializer(), 0), p1 as List<*>)
            9 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(ActivityType.serializer(), 0))
            // AppVersions uses its serializer without a list or nullable wrapper, so a null p1
            // fails the cast.
            10 -> (receiver as Dispatcher).encodeToString(AppVersions.serializer(), p1 as AppVersions)
            11 -> (receiver as Dispatcher).decodeFromString(p1 as String, AppVersions.serializer())
            12 -> (receiver as Dispatcher).encodeToString(BuiltinSerializers.nullable(CallCentre.serializer()), p1 as CallCentre?)
            13 -> (receiver as Dispatcher).decodeFromString(p1 as String, BuiltinSerializers.nullable(CallCentre.serializer()))
            14 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(Contact.serializer(), 0), p1 as List<*>)
            15 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(Contact.serializer(), 0))
            16 -> (receiver as Dispatcher).encodeToString(BuiltinSerializers.nullable(Activity2.serializer()), p1 as Activity2?)
            17 -> (receiver as Dispatcher).decodeFromString(p1 as String, BuiltinSerializers.nullable(Activity2.serializer()))
            // Kinds 18 and 19 behave like the Contact list pair 14 and 15, as 26 and 27 behave
            // like 16 and 17.
            18 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(Contact.serializer(), 0), p1 as List<*>)
            19 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(Contact.serializer(), 0))
            20 -> (receiver as Dispatcher).encodeToString(BuiltinSerializers.nullable(User.serializer()), p1 as User?)
            21 -> (receiver as Dispatcher).decodeFromString(p1 as String, BuiltinSerializers.nullable(User.serializer()))
            22 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(Activity2.serializer(), 0), p1 as List<*>)
            23 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(Activity2.serializer(), 0))
            24 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(GpsDevice.serializer(), 0), p1 as List<*>)
            25 -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(GpsDevice.serializer(), 0))
            26 -> (receiver as Dispatcher).encodeToString(BuiltinSerializers.nullable(Activity2.serializer()), p1 as Activity2?)
            27 -> (receiver as Dispatcher).decodeFromString(p1 as String, BuiltinSerializers.nullable(Activity2.serializer()))
            // Any kind above 28 falls to the else branch, which decodes a list of Activity2 like
            // kind 23.
            28 -> (receiver as Dispatcher).encodeToString(KSerializerHolder(Activity2.serializer(), 0), p1 as List<*>)
            else -> (receiver as Dispatcher).decodeFromString(p1 as String, KSerializerHolder(Activity2.serializer(), 0))
        }
    }
}
