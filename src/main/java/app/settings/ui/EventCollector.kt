/*
 * Reacts to values emitted by a coroutine flow, using an integer kind fixed at construction to
 * decide what the target object and each value must be. For each kind, emit casts the target and
 * the value to one pair of types, then shows dialogs, shows or dismisses a progress dialog, starts
 * activities or launchers, or passes the value to a method on the target. Kinds 5, 7, 10 and 12 go
 * to private handler methods, and the other kinds are handled inline. Any kind outside 0 to 12
 * falls into the payment branch. getFunctionDelegate maps the same kinds to a function reference
 * on the target, and equals and hashCode are both based on that reference.
 */
package app.settings.ui

import alert.AlertEvent
import app.calendar.CalendarEvent
import callbacks.ActivityCallback
import checkin.CheckInAction
import app.checkin.ui.CheckInEvent
import common.ErrorDialogFactory
import common.TextFormat
import app.contact.detail.ContactDetailEvent
import databinding.DialogVerificationCodeBinding
import dialogs.DialogSelectionListener
import location.MapLocation
import app.login.LoginEvent
import model.Availability
import navigation.TabLauncher
import notifications.NotificationsModel
import payment.flow.PaymentEvent
import homesafe.tracking.ui.HomeSafeEvent
import app.setup.SetupEvent
import signup.ProfileEvent
import start.StartTrackingActivity
import start.StartTrackingCancelListener
import app.features.starttracking.StartTrackingDialogListener
import start.StartTrackingEvent
import utils.AppUtils
import vbttn.VBTTNEvent
import vbttn.VbttnDialogListener

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.viewbinding.ViewBindings

import arrow.core.Either

import coil.compose.AsyncImagePainter

import com.android.billingclient.api.BillingFlowParams
import com.belvitra.activities.MainActivity
import com.belvitra.button.vbttn.VBTTNActivity
import com.belvitra.calendar.CalendarActivity
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.core.data.endpoints.Error
import com.belvitra.features.journey.JourneyActivity
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.signup.ProfileActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.features.tracking.AlertActivity
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.payment.PaymentActivity
import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.tracking.TrackingService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Forwards the events of a flow to the `onEvent`-style handler of [target]; [kind] selects the handler.
 */
class EventCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?>, FunctionAdapter {
    /**
     * Casts value and target to the types tied to kind. If the collector is built with a kind that
     * does not match its flow or target, the cast throws ClassCastException on the first emission.
     * In the inner when blocks that end in else, any event without its own branch is ignored.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
        0 -> {
            val event = value as PhoneMotionSettingsEvent
            val activity = target as PhoneMotionSettingsActivity
            when (event) {
                is PhoneMotionSettingsEvent.ShowExplanation -> {
                    // The message inserts the theme's user label name, or a string resource when
                    // the theme has no user label or the label has no name. The positive button
                    // passes the activity to DialogActionListener with index 0, and cancel has no
                    // listener.
                    MaterialAlertDialogBuilder(activity).setTitle(activity.getString(2131821285))
                        .setMessage(activity.getString(2131821284, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                        .setPositiveButton(2131820855, DialogActionListener(activity, 0))
                        .setNegativeButton(activity.getString(android.R.string.cancel), null)
                        .show()
                }
                else -> {}
            }
        }
        1 -> {
            val event = value as AsyncImagePainter.State
            val painter = target as AsyncImagePainter
            // The painter state is passed to the painter unchanged, with no branching here.
            painter.updateState(event)
        }
        2 -> {
            val event = value as NotificationsModel.State
            val service = target as TrackingService
            // The notifications state is passed to the tracking service's notify method as it is.
            service.notify(event)
        }
        3 -> {
            val event = value as SetupEvent
            val activity = target as ActivitySetupActivity
            when (event) {
                is SetupEvent.PickPrimaryLocation -> {
                    val latitude = event.latitude
                    val longitude = event.longitude
                    // A MapLocation is built only when both coordinates are present. For example,
                    // latitude 51.5 with a null longitude gives null, and the launcher is then
                    // started with no starting location.
                    val location = if (latitude != null && longitude != null) {
                        MapLocation(latitude.toDouble(), longitude.toDouble(), event.label)
                    } else {
                        null
                    }
                    activity.primaryLocationLauncher.launch(location)
                }
                is SetupEvent.PickSecondaryLocation -> {
                    val latitude = event.latitude
                    val longitude = event.longitude
                    // Same null rule as the primary pick, but the result goes to the secondary
                    // launcher.
                    val location = if (latitude != null && longitude != null) {
                        MapLocation(latitude.toDouble(), longitude.toDouble(), event.label)
                    } else {
                        null
                    }
                    activity.secondaryLocationLauncher.launch(location)
                }
                is SetupEvent.OpenActivity -> {
                    // For activityId 42 the path is "activities?activityId=42".
                    val path = "activities?activityId=${event.activityId}"
                    val intent = Intent(activity, TabActivity::class.java)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP // Reuse the existing tab screen instead of stacking a new one
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        ).putExtra("path", path) // Tells the tab screen which page to open
                    activity.startActivity(intent)
                }
                is SetupEvent.Saving -> {
                    // The progress dialog shown here is dismissed by the Completed or Failed
                    // branches below.
                    activity.progressDialogUtil.show(activity.getString(2131820607))
                }
                is SetupEvent.Completed -> {
                    // The progress dialog is closed before the confirmation dialog opens, so the
                    // two are never shown together.
                    activity.progressDialogUtil.dismiss()
                    val account = event.account

                    // Supervisor name and alternate name each fall back to a string resource when
                    // the theme has no supervisor label or that field is null.
                    val supName = activity.themeRepository.current().supervisorLabel?.name ?: activity.getString(2131820586)
                    val supAltName = activity.themeRepository.current().supervisorLabel?.altName ?: activity.getString(2131820585)

                    // A registered account uses fixed strings for the title and message. An
                    // unregistered account inserts the supervisor name, capitalised through
                    // TextFormat.capitalize, and capitalises the alternate name too.
                    val title = if (account.isRegistered) {
                        activity.getString(2131821355)
                    } else {
                        TextFormat.capitalize(activity.getString(2131820594, supName))
                    }

                    val msg = if (account.isRegistered) {
                        activity.getString(2131821356, supName)
                    } else {
                        activity.getString(2131820595, supName, TextFormat.capitalize(supAltName))
                    }

                    // Only the positive button has a listener. It receives the account, the
                    // activity and index 0 through DialogSelectionListener.
                    MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(msg)
                        .setPositiveButton(activity.getString(2131820596, supName), DialogSelectionListener(account, activity, 0))
                        .setNegativeButton(android.R.string.cancel, null).show()
                }
                is SetupEvent.Failed -> {
                    activity.progressDialogUtil.dismiss()
                    // The progress dialog is dismissed first so the error dialog is not hidden
                    // behind it. The error dialog fragment is shown with the tag "error".
                    ErrorDialogFactory.create(activity, event.error).show(activity.supportFragmentManager, "error")
                }
                SetupEvent.Verifying -> {
                    // The progress dialog shown here is dismissed when CodeSent arrives.
                    activity.progressDialogUtil.show(activity.getString(2131821311))
                }
                is SetupEvent.CodeSent -> {
                    activity.progressDialogUtil.dismiss()
                    val view = activity.layoutInflater.inflate(2131492920, null, false)
                    // If the inflated layout has no EditText with the expected id, this throws
                    // NullPointerException with the resource name in the message. It does not
                    // continue with a null field.
                    val codeInput = ViewBindings.findChildViewById<EditText>(view, 2131296328)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296328)))
                    // The root view is cast to FrameLayout and the binding is built by hand from
                    // the root and the input. DialogSelectionListener (index 1) gets the binding,
                    // which gives it access to the typed code.
                    val layout = view as FrameLayout
                    val binding = DialogVerificationCodeBinding(layout, codeInput)
                    val supName = activity.themeRepository.current().supervisorLabel?.name ?: activity.getString(2131820586)
                    // The input hint inserts the supervisor name, with the same fallback as the
                    // other branches.
                    codeInput.hint = activity.getString(2131820591, supName)
                    val builder = MaterialAlertDialogBuilder(activity).setView(layout).setTitle(2131821351)
                    val recipients = event.recipients
                    // A message is built only when recipients is non-null. Each recipient goes
                    // through the given transform and the results are joined one per line, then
                    // inserted into the message with the supervisor name.
                    val message = if (recipients != null) {
                        val recipientList = recipients.joinToString("\n", transform = R3.d_2(24))
                        val name = activity.themeRepository.current().supervisorLabel?.name ?: activity.getString(2131820586)
                        activity.getString(2131821352, name, recipientList)
                    } else {
                        null
                    }
                    // When recipients is null the message is null, so the dialog has a title, the
                    // input and the two buttons but no message text.
                    builder.setMessage(message).setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(2131821401, DialogSelectionListener(binding, activity, 1)).show()
                }
                else -> {}
            }
        }
        4 -> {
            val event = value as ProfileEvent
            val activity = target as ProfileActivity
            when (event) {
                ProfileEvent.Restart -> {
                    // Gets the app's own launch intent. If the package manager returns none, the
                    // restart is skipped and nothing else happens.
                    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                    if (intent != null)
                        AppUtils.restart(activity, intent)
                }
                is ProfileEvent.HideProgress -> {
                    // HideProgress and ShowProgress only close and open the shared progress
                    // dialog.
                    activity.progressDialogUtil.dismiss()
                }
                is ProfileEvent.ShowProgress -> {
                    activity.progressDialogUtil.show(activity.getString(2131821311))
                }
                ProfileEvent.OpenTerms -> {
                    B7.Z_2(11, false).a().a(activity, Uri.parse("https://app.vendor.example/corporate-terms"))
                }
                else -> {}
            }
        }
        // Start-tracking events are handled in handleStartTrackingEvent.
        5 -> handleStartTrackingEvent(value)
        6 -> {
            val event = value as LoginEvent
            val activity = target as MainActivity
            when (event) {
                is LoginEvent.AvailabilityChecked -> {
                    when (event.availability) {
                        // Only NOT_AVAILABLE opens the auth prompt, with an ActivityCallback built
                        // from the activity and 21. Every other availability value does nothing.
                        Availability.NOT_AVAILABLE -> activity.authPrompt.show(activity, ActivityCallback(activity, 21))
                        else -> {}
                    }
                }
                is LoginEvent.LoggedIn -> {
                    // The check "!= true" is true both when user is null and when the flag is
                    // false, so the push token is requested in either case.
                    if (event.user?.pushTokenRegistered != true)
                        // Asks Firebase Messaging for the current token. The completion listener
                        // is built from the activity.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(com.microsoft.identity.common.internal.broker.b_2(activity, 11))
                }
                LoginEvent.PasswordResetSent -> {
                    MaterialAlertDialogBuilder(activity).setTitle("Success").setMessage("A password reset email has been sent.").setPositiveButton(android.R.string.ok, null).show()
                }
                is LoginEvent.Failed -> {
                    // Login errors use a dialog fragment with a null tag, unlike the "error" tag
                    // used in the setup and contact branches.
                    ErrorDialogFactory.create(activity, event.error).show(activity.supportFragmentManager, null)
                }
                else -> {}
            }
        }
        // Alert events are handled in handleAlertEvent.
        7 -> handleAlertEvent(value)
        8 -> {
            val event = value as CheckInEvent
            val activity = target as CheckInActivity
            when (event) {
                is CheckInEvent.OpenApp -> {
                    val packageName = event.app.packageName
                    // Needs a non-null package name and AppUtils.isInstalled to return true before
                    // a launch intent is looked up.
                    if (packageName != null && AppUtils.isInstalled(activity, packageName)) {
                        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
                        // AppOpened goes to the view model only after a launch intent was found
                        // and started. An app with no launch intent leaves the view model
                        // unchanged.
                        if (launchIntent != null) {
                            activity.startActivity(launchIntent)
                            activity.viewModel.onAction(CheckInAction.AppOpened)
                        }
                    }
                }
                else -> {}
            }
        }
        9 -> {
            val event = value as HomeSafeEvent
            val activity = target as HomeSafeActivity
            // Each of the three branches ends in a different screen or action. There is no else
            // branch.
            when (event) {
                HomeSafeEvent.OpenTabs -> {
                    // Opening the tabs goes through TabLauncher instead of an explicit intent.
                    TabLauncher.open(activity)
                }
                HomeSafeEvent.OpenJourney -> {
                    // A plain intent with no flags, so the journey screen opens on top of the
                    // current stack.
                    val intent = Intent(activity, JourneyActivity::class.java)
                    activity.startActivity(intent)
                }
                is HomeSafeEvent.OpenTrackingLog -> {
                    val logLink = event.link
                    // A null link does not open anything; the user sees a long toast instead.
                    if (logLink != null)
                        AppUtils.openUrl(activity, logLink)
                    else
                        Toast.makeText(activity, "Tracking log link is empty", Toast.LENGTH_LONG).show()
                }
            }
        }
        // VBTTN events are handled in handleVbttnEvent.
        10 -> handleVbttnEvent(value)
        11 -> {
            val event = value as CalendarEvent
            val activity = target as CalendarActivity
            when (event) {
                CalendarEvent.ChooseAccount -> {
                    // The account chooser is limited to the two listed account types. The other
                    // arguments are null, so no account is preselected, there is no
                    // allowed-account list, and the description and add-account options are not
                    // overridden.
                    activity.accountPickerLauncher.launch(AccountManager.newChooseAccountIntent(
                        null,
                        null,
                        arrayOf("com.google", "com.microsoft.office.outlook.USER_ACCOUNT"),
                        null,
                        null,
                        null,
                        null
                    ))
                }
                else -> {}
            }
        }
        // Contact detail events are handled in handleContactDetailEvent.
        12 -> handleContactDetailEvent(value)
        else -> {
            // Any kind other than 0 to 12 reaches this branch, which matches the else branch in
            // getFunctionDelegate.
            val event = value as PaymentEvent
            val activity = target as PaymentActivity
            when (event) {
                is PaymentEvent.ConnectionLost -> {
                    // This error dialog has no buttons set here. It does not touch the progress
                    // dialog.
                    MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage("Connection to Google Play services lost.").show()
                }
                is PaymentEvent.LoadingProducts -> {
                    // Progress opened here is closed by ProductsLoaded or ProductsFailed.
                    activity.progressDialogUtil.show("Loading products...")
                }
                is PaymentEvent.SetupFailed -> {
                    activity.progressDialogUtil.dismiss()
                    MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage("Failed to setup Google Play").show()
                }
                is PaymentEvent.LoadingPurchases -> {
                    // Progress opened here is closed by PurchasesLoaded or PurchasesFailed.
                    activity.progressDialogUtil.show("Loading purchases...")
                }
                is PaymentEvent.ProductsFailed -> {
                    activity.progressDialogUtil.dismiss()
                    MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage("Failed to load products.").show()
                }
                is PaymentEvent.PurchasesFailed -> {
                    activity.progressDialogUtil.dismiss()
                    MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage("Failed to load purchases.").show()
                }
                is PaymentEvent.ProductsLoaded, is PaymentEvent.PurchasesLoaded -> {
                    // Both loaded events only dismiss the progress dialog. No UI is built from the
                    // loaded data here.
                    activity.progressDialogUtil.dismiss()
                }
                is PaymentEvent.PurchaseCompleted -> {
                    activity.progressDialogUtil.dismiss()
                    // Only the success dialog has a listener on its OK button:
                    // DialogActionListener with the activity and index 2.
                    MaterialAlertDialogBuilder(activity).setTitle("Success").setMessage("Your account has been credited.").setPositiveButton(android.R.string.ok, DialogActionListener(activity, 2)).show()
                }
                is PaymentEvent.PurchaseFailed -> {
                    activity.progressDialogUtil.dismiss()
                    MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage("Failed to purchase credits, please try again").show()
                }
                is PaymentEvent.LaunchPurchase -> {
                    val skuDetails = event.skuDetails

                    // The billing flow parameters carry only the SKU details from the event.
                    val params = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    // launchBillingFlow is given the activity and uses the view model's billing
                    // client.
                    val response = activity.viewModel.billingClient.launchBillingFlow(activity, params)
                    val responseCode = response.responseCode
                    // The response code is only logged; nothing here branches on it.
                    Timber.a.b("Response code: $responseCode")
                }
                PaymentEvent.Close -> {
                    activity.finish()
                }
                else -> {}
            }
        }
        }
    }

    /**
     * Every dialog button set here uses StartTrackingDialogListener with its own index from 0 to
     * 6, so each button passes a different index along with the activity. Cancel buttons have no
     * listener.
     */
    private suspend fun handleStartTrackingEvent(event: Any?) {
        val e = event as StartTrackingEvent
        val activity = target as StartTrackingActivity

        when (e) {
            StartTrackingEvent.ProfileRequired -> {
                // The message inserts the user label name, or a string resource when it is
                // missing.
                MaterialAlertDialogBuilder(activity).setTitle(2131820943)
                    .setMessage(activity.getString(2131820942, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setPositiveButton(2131821606, StartTrackingDialogListener(activity, 0))
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            StartTrackingEvent.SupervisorNotified -> {
                MaterialAlertDialogBuilder(activity).setTitle(2131821313)
                    .setMessage(activity.getString(2131821312, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setNeutralButton(2131820777, StartTrackingDialogListener(activity, 1))
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            is StartTrackingEvent.WakeWordMissing -> {
                // The message inserts the supervisor name and then the user name, each with its
                // own fallback resource.
                MaterialAlertDialogBuilder(activity).setTitle(2131821330)
                    .setMessage(activity.getString(2131821329, activity.themeRepository.current().supervisorLabel?.name ?: activity.getString(2131820586),
                        activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setPositiveButton(2131821558, StartTrackingDialogListener(activity, 2))
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
            is StartTrackingEvent.RequestTracking -> {
                // RequestTracking and DeclineTracking use the same launcher, with true or false as
                // its input.
                activity.startTrackingLauncher.launch(true)
            }
            is StartTrackingEvent.DeclineTracking -> {
                activity.startTrackingLauncher.launch(false)
            }
            StartTrackingEvent.AlignmentMissing -> {
                // Unlike the other dialogs, both buttons here have listeners (indices 3 and 4), so
                // a negative choice is also passed on.
                MaterialAlertDialogBuilder(activity).setTitle(2131820989).setMessage(2131820988)
                    .setPositiveButton(2131821606, StartTrackingDialogListener(activity, 3))
                    .setNegativeButton(2131821217, StartTrackingDialogListener(activity, 4))
                    .show()
            }
            StartTrackingEvent.CheckInsMissing -> {
                // This dialog has no negative button. Instead, StartTrackingCancelListener with
                // index 0 is called when the dialog is cancelled rather than closed through a
                // button.
                MaterialAlertDialogBuilder(activity).setTitle(2131821219).setMessage(2131821218)
                    .setPositiveButton(2131821323, StartTrackingDialogListener(activity, 5))
                    .setNeutralButton(2131820845, StartTrackingDialogListener(activity, 6))
                    .setOnCancelListener(StartTrackingCancelListener(activity, 0))
                    .show()
            }
            is StartTrackingEvent.OpenPreStart -> {
                // The pre-start screen is opened with a plain intent and no flags or extras.
                activity.startActivity(Intent(activity, PreStartActivity::class.java))
            }
            else -> {}
        }
    }

    /**
     * Shows a progress dialog while sending. When recipients load, it closes the progress dialog
     * and offers a contact list or shows an error.
     */
    private suspend fun  handleAlertEvent(event: Any?) {
        val e = event as AlertEvent
        val activity = target as AlertActivity

        when (e) {
            is AlertEvent.Sending -> {
                activity.progressDialogUtil.show(activity.getString(2131821311))
            }
            is AlertEvent.RecipientsLoaded -> {
                val supervisorsResult = e.supervisors

                // The progress dialog is dismissed before any branching, so it closes on success,
                // on either error and when the list is empty.
                activity.progressDialogUtil.dismiss()
                // The supervisors result is checked first. A user error is reported only if the
                // supervisors loaded, so at most one error dialog appears.
                when (supervisorsResult) {
                    is Either.Right -> {
                        val supervisors = supervisorsResult.value
                        val userResult = e.user
                        when (userResult) {
                            is Either.Right -> {
                                val user = userResult.value
                                // One entry (name, phone) per supervisor, followed by the user's own contact
                                val contacts = buildList<Pair<String?, String?>> {
                                    // A null supervisor list adds no entries. The phone is the
                                    // mobile number, or the plain phone when mobile is null; for
                                    // example, mobile null and phone "555" gives "555".
                                    supervisors?.forEach {
                                        val name = it.displayName()
                                        val phoneNumber = it.mobilePhone ?: it.phone
                                        add(name to phoneNumber)
                                    }

                                    // The user entry is added last, so with two supervisors the
                                    // user is at index 2 of the list.
                                    user?.let {
                                        add(it.name to it.phone)
                                    }
                                }

                                // The list is empty only when there are no supervisors and no
                                // user. In that case a short toast is shown instead of a dialog.
                                if (contacts.isNotEmpty()) {
                                    MaterialAlertDialogBuilder(activity)
                                        .setTitle(2131820769)
                                        .setItems(contacts.map {
                                            // Only names are shown as items, and a null name
                                            // appears as an empty row. The whole pair list goes to
                                            // DialogSelectionListener with index 2, so an item's
                                            // position matches the same entry in contacts.
                                            it.first
                                        }.toTypedArray(), DialogSelectionListener(contacts, activity, 2))
                                        .show()
                                } else
                                    Toast.makeText(activity, "No supervisors found.", Toast.LENGTH_SHORT).show()
                            }
                            is Either.Left -> {
                                // The Left value is cast to Error. Any other type throws
                                // ClassCastException here.
                                val error = userResult.value as Error
                                ErrorDialogFactory.create(activity, error).show(activity.supportFragmentManager, null)
                            }
                        }
                    }
                    is Either.Left -> {
                        // Same cast rule as for the user error.
                        val error = supervisorsResult.value as Error
                        ErrorDialogFactory.create(activity, error).show(activity.supportFragmentManager, null)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each dialog inserts the user label name, falling back to a string resource. Buttons that act
     * use VbttnDialogListener with index 0 or 1, together with the activity.
     */
    private suspend fun handleVbttnEvent(event: Any?) {
        val e = event as VBTTNEvent
        val activity = target as VBTTNActivity

        when (e) {
            is VBTTNEvent.MessageRequired -> {
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(2131821575))
                    .setMessage(activity.getString(2131821574, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setPositiveButton(2131820855, VbttnDialogListener(activity, 0))
                    .setNegativeButton(activity.getString(android.R.string.cancel), null)
                    .show()
            }
            is VBTTNEvent.DeviceNotFound -> {
                // This dialog only informs the user: the OK button has no listener.
                MaterialAlertDialogBuilder(activity).setTitle(2131820821)
                    .setMessage(activity.getString(2131820820, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            is VBTTNEvent.NoDeviceSet -> {
                // The positive button passes index 1 to VbttnDialogListener, and cancel has no
                // listener.
                MaterialAlertDialogBuilder(activity).setTitle(activity.getString(2131821553))
                    .setMessage(activity.getString(2131821552, activity.themeRepository.current().userLabel?.name ?: activity.getString(2131821308)))
                    .setPositiveButton(2131821576, VbttnDialogListener(activity, 1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> {}
        }
    }

    /**
     * Saving and Removing show the progress dialog with different texts. Failed closes it and
     * shows an error dialog tagged "error". Closed finishes the activity without dismissing the
     * progress dialog first.
     */
    private suspend fun handleContactDetailEvent(event: Any?) {
        val e = event as ContactDetailEvent
        val activity = target as ContactDetailActivity

        when (e) {
            is ContactDetailEvent.Saving -> {
                activity.progressDialogUtil.show(activity.getString(2131820806))
            }
            is ContactDetailEvent.Removing -> {
                activity.progressDialogUtil.show(activity.getString(2131821385))
            }
            ContactDetailEvent.Closed -> {
                activity.finish()
            }
            is ContactDetailEvent.Failed -> {
                activity.progressDialogUtil.dismiss()
                ErrorDialogFactory.create(activity, e.error).show(activity.supportFragmentManager, "error")
            }
            else -> {}
        }
    }

    /**
     * Uses the same kind-to-target mapping as emit, including the fallback to the payment screen.
     * Each reference names the method on the target and gives its JVM descriptor, which takes one
     * event or state argument and returns void.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> AdaptedFunctionReference(2, target as PhoneMotionSettingsActivity, PhoneMotionSettingsActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/settings/PhoneMotionSettingsEvent;)V", 4)
        1 -> AdaptedFunctionReference(2, target as AsyncImagePainter, AsyncImagePainter::class.java,
            "updateState", "updateState(Lcoil/compose/AsyncImagePainter\$State;)V", 4)
        2 -> AdaptedFunctionReference(2, target as TrackingService, TrackingService::class.java,
            "notify", "notify(Lcom/belvitra/tracking/notifications/NotificationsModel\$State;)V", 4)
        3 -> AdaptedFunctionReference(2, target as ActivitySetupActivity, ActivitySetupActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/setup/SetupEvent;)V", 4)
        4 -> AdaptedFunctionReference(2, target as ProfileActivity, ProfileActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/signup/ProfileEvent;)V", 4)
        5 -> AdaptedFunctionReference(2, target as StartTrackingActivity, StartTrackingActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/features/start/StartTrackingEvent;)V", 4)
        6 -> AdaptedFunctionReference(2, target as MainActivity, MainActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/login/LoginEvent;)V", 4)
        7 -> AdaptedFunctionReference(2, target as AlertActivity, AlertActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/tracking/alert/AlertEvent;)V", 4)
        8 -> AdaptedFunctionReference(2, target as CheckInActivity, CheckInActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/tracking/checkin/CheckInEvent;)V", 4)
        9 -> AdaptedFunctionReference(2, target as HomeSafeActivity, HomeSafeActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/tracking/safe/HomeSafeEvent;)V", 4)
        10 -> AdaptedFunctionReference(2, target as VBTTNActivity, VBTTNActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/button/vbttn/VBTTNEvent;)V", 4)
        11 -> AdaptedFunctionReference(2, target as CalendarActivity, CalendarActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/calendar/CalendarEvent;)V", 4)
        12 -> AdaptedFunctionReference(2, target as ContactDetailActivity, ContactDetailActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/contacts/ContactDetailEvent;)V", 4)
        else -> AdaptedFunctionReference(2, target as PaymentActivity, PaymentActivity::class.java,
            "onEvent", "onEvent(Lcom/belvitra/payment/PaymentEvent;)V", 4)
    }

    /**
     * Equality needs the other object to be both a FlowCollector and a FunctionAdapter with an
     * equal delegate. Two collectors with the same target and kind therefore compare equal, while
     * a different kind on the same target does not.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Hashing uses the same delegate as equals, so collectors that are equal also have equal hash
     * codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
