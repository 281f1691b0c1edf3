/*
 * Draws the check-in screen through one class whose kind picks the content. Any kind other than 0
 * to 3 applies the stored theme around kind 3 and, for a user with an access PIN, ties PIN
 * verification to resume events once the TrackingBinder holder is non-null. Kind 3 reads view
 * model state, passes four ScreenIntentContract setups to I2_2.a, then shows either the
 * in-progress scaffold with its app, location and photo dialogs or the success view with upload
 * progress, plus loading and error dialogs. Kinds 0, 1 and 2 each draw one labelled button that
 * kind 3 places into those dialogs.
 */
package app.tracking.ui

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import app.account.ui.ServiceBindEffect
import app.actions.DispatchLambda
import app.actions.ScreenIntentContract
import app.android.AndroidContextKt
import app.checkin.ui.CheckInComponents
import app.checkin.ui.InProgress
import app.checkin.ui.Success
import app.ui4.ComposeUtils
import app.data.models.Theme
import app.dialogs.content.FlagResetAction
import app.network.NetworkError
import app.settings.ActionDispatcher
import app.setup.ScreenContentLambda
import app.tracking.TrackingBinder
import app.ui.CheckInPhotoUpload
import app.ui5.ComposeScreens
import app.ui.Container
import app.ui5.TextDialogs
import app.ui.callbacks.ResumeCallbackLambda
import app.workers.FlowCollectWrapper
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.tracking.TrackingService
import java.util.UUID

/**
 * activity is the source of view models, repositories and package lookups; kind is fixed per
 * instance, so each instance always takes the same branch of invoke.
 */
class CheckInScreenLambda(
    val activity: CheckInActivity,
    val kind: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    /**
     * p1 must be a C0.q_2 and p2 a Number, or the casts throw ClassCastException; every branch
     * returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Identity sentinel: whenever P returns this exact object, the code below builds the value
        // and passes it to j0.
        val empty = C0.m_2.a
        when (this.kind) {
            0 -> {
                val composer = p1 as C0.q_2
                // The drawing is skipped only when the low two bits of p2 equal 2 and G returns
                // true; for p2 = 6, 6 and 3 is 2, while p2 = 7 gives 3 and draws.
                if ((((p2 as Number).toInt() and 3) == 2) && composer.G())
                    composer.T()
                else {
                    composer.Z(1340366484)
                    // h is checked against the activity, so a new CheckInActionLambda is built
                    // whenever h reports true for it, or when P yields the empty sentinel.
                    val changed = composer.h(this.activity)
                    var cached = composer.P()
                    if (changed || cached === empty) {
                        // Kind 0 is the fourth argument of the missing-app dialog in kind 3; its
                        // button runs CheckInActionLambda with index 6 and shows the missing-app
                        // dismiss label.
                        cached = CheckInActionLambda(this.activity, 6)
                        composer.j0(cached)
                    }
                    composer.q(false)
                    q7.b5_2.b(
                        cached as kotlin.jvm.functions.Function0<Any?>,
                        null, false, null, CheckInContentSlots.missingAppDismissLabel, composer, 805306368, 510,
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as C0.q_2
                if ((((p2 as Number).toInt() and 3) == 2) && composer.G())
                    composer.T()
                else {
                    composer.Z(1340414516)
                    val changed = composer.h(this.activity)
                    var cached = composer.P()
                    if (changed || cached === empty) {
                        // Kind 1 is the second argument of the unlaunchable-app dialog in kind 3,
                        // drawn with the confirm label and CheckInActionLambda index 7.
                        cached = CheckInActionLambda(this.activity, 7)
                        composer.j0(cached)
                    }
                    composer.q(false)
                    q7.b5_2.b(
                        cached as kotlin.jvm.functions.Function0<Any?>,
                        null, false, null, CheckInContentSlots.unlaunchableAppConfirmLabel, composer, 805306368, 510,
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as C0.q_2
                if ((((p2 as Number).toInt() and 3) == 2) && composer.G())
                    composer.T()
                else {
                    composer.Z(1340469525)
                    val changed = composer.h(this.activity)
                    var cached = composer.P()
                    if (changed || cached === empty) {
                        // Kind 2 fills the fourth argument of the location dialog in kind 3,
                        // pairing the dismiss label with CheckInActionLambda index 8.
                        cached = CheckInActionLambda(this.activity, 8)
                        composer.j0(cached)
                    }
                    composer.q(false)
                    q7.b5_2.b(
                        cached as kotlin.jvm.functions.Function0<Any?>,
                        null, false, null, CheckInContentSlots.locationDismissLabel, composer, 805306368, 510,
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as C0.q_2
                if ((((p2 as Number).toInt() and 3) == 2) && composer.G())
                    composer.T()
                else {
                    val int = CheckInActivity.CHECK_IN_INIT
                    // The object from T5_2.d is read through value for photoUri, thirdPartyApp,
                    // location, activity, loading and error in the rest of this branch.
                    val state = app.ui5.T5_2.d(
                        this.activity.getCheckInViewModel().stateHolder.state, composer,
                    )
                    // Each of the four contract setups pairs a ScreenIntentContract with a
                    // CheckInCallback numbered 1 to 4; the callback is rebuilt only when h reports
                    // the activity changed or P returns the empty sentinel.
                    val contract = ScreenIntentContract(4)
                    composer.Z(1303415727)
                    val changed = composer.h(this.activity)
                    var cachedPhotoEditor = composer.P()
                    if (changed || cachedPhotoEditor === empty) {
                        cachedPhotoEditor = CheckInCallback(this.activity, 1)
                        composer.j0(cachedPhotoEditor)
                    }
                    composer.q(false)
                    // photoEditor is passed into ActionDispatcher together with galleryPicker, so
                    // both reach the update callback given to the scaffold and the loading
                    // indicator.
                    val photoEditor = app.codec2.I2_2.a(
                        contract,
                        cachedPhotoEditor as kotlin.jvm.functions.Function1<Any?, Any?>,
                        composer, 0,
                    )
                    val contract2 = ScreenIntentContract(15)
                    composer.Z(1303434490)
                    val changed2 = composer.h(this.activity)
                    var cachedGallery = composer.P()
                    if (changed2 || cachedGallery === empty) {
                        // galleryPicker uses contract 15 with CheckInCallback kind 2 and is used
                        // only by ActionDispatcher.
                        cachedGallery = CheckInCallback(this.activity, 2)
                        composer.j0(cachedGallery)
                    }
                    composer.q(false)
                    val galleryPicker = app.codec2.I2_2.a(
                        contract2,
                        cachedGallery as kotlin.jvm.functions.Function1<Any?, Any?>,
                        composer, 0,
                    )
                    val contract3 = ScreenIntentContract(9)
                    composer.Z(1303443944)
                    val changed3 = composer.h(this.activity)
                    var cachedCamera = composer.P()
                    if (changed3 || cachedCamera === empty) {
                        cachedCamera = CheckInCallback(this.activity, 3)
                        composer.j0(cachedCamera)
                    }
                    composer.q(false)
                    // cameraOpener is used only inside the photo dialog content through
                    // ScreenContentLambda.
                    val cameraOpener = app.codec2.I2_2.a(
                        contract3,
                        cachedCamera as kotlin.jvm.functions.Function1<Any?, Any?>,
                        composer, 0,
                    )
                    val contract4 = ScreenIntentContract(false)
                    composer.Z(1303455547)
                    val changed4 = composer.h(this.activity)
                    var cachedFilePicker = composer.P()
                    if (changed4 || cachedFilePicker === empty) {
                        cachedFilePicker = CheckInCallback(this.activity, 4)
                        composer.j0(cachedFilePicker)
                    }
                    composer.q(false)
                    // filePicker becomes a button of the location dialog through
                    // DialogButtonLambda kind 0.
                    val filePicker = app.codec2.I2_2.a(
                        contract4,
                        cachedFilePicker as kotlin.jvm.functions.Function1<Any?, Any?>,
                        composer, 0,
                    )
                    val photoUri = state.value.photoUri
                    composer.Z(1303472316)
                    // Each time f reports photoUri changed, a fresh holder built from FALSE
                    // replaces the old one, so the dialog gated on it stays undrawn until the new
                    // holder is set true.
                    val changed5 = composer.f(photoUri)
                    var cachedFlag = composer.P()
                    if (changed5 || cachedFlag === empty) {
                        cachedFlag = C0.e_2.C(
                            java.lang.Boolean.FALSE, C0.j0_2.e,
                        )
                        composer.j0(cachedFlag)
                    }
                    val photoPickerVisible = cachedFlag as C0.i0_2<Boolean>
                    // The photo dialog is drawn only while readState returns true for the flag.
                    if (ComposeUtils.readState(
                            composer, false, 1303475690, photoPickerVisible,
                        ) as Boolean
                    ) {
                        composer.Z(1303477605)
                        val changed6 = composer.f(photoPickerVisible)
                        var cachedHide = composer.P()
                        if (changed6 || cachedHide === empty) {
                            // StateResetAction kind 0 over the same flag is the first argument of
                            // Z4_2.b and is rebuilt only when f reports the flag object changed,
                            // which happens after photoUri changes.
                            cachedHide = StateResetAction(photoPickerVisible, 0)
                            composer.j0(cachedHide)
                        }
                        composer.q(false)
                        // Dialog content comes from ScreenContentLambda kind 15 holding the
                        // activity, cameraOpener and the flag, with the photo picker title and
                        // text as the fourth and fifth arguments.
                        app.ui5.Z4_2.b(
                            cachedHide as kotlin.jvm.functions.Function0<Any?>,
                            K0.h_2.b(
                                -1997511261,
                                ScreenContentLambda(
                                    this.activity, cameraOpener, photoPickerVisible, 15,
                                ),
                                composer,
                            ),
                            null,
                            CheckInContentSlots.photoPickerTitle,
                            CheckInContentSlots.photoPickerText,
                            null, 0L, 0L, null, composer, 27696, 484,
                        )
                    }
                    composer.q(false)
                    composer.Z(1303518271)
                    // The checks are combined with or rather than ||, so h and f run for all four
                    // inputs on every pass even when an earlier one is true.
                    val changed7 = composer.h(this.activity) or
                            composer.h(photoEditor) or
                            composer.f(photoPickerVisible) or
                            composer.h(galleryPicker)
                    var cachedAction = composer.P()
                    if (changed7 || cachedAction === empty) {
                        // ActionDispatcher kind 7 receives the activity, photoEditor,
                        // galleryPicker and the photo flag; as update it is handed to whichever of
                        // StateScaffold or LoadingIndicator is drawn.
                        cachedAction = ActionDispatcher(
                            this.activity,
                            photoEditor,
                            galleryPicker,
                            photoPickerVisible,
                            7,
                        )
                        composer.j0(cachedAction)
                    }
                    composer.q(false)
                    // The scaffold and the indicator receive the same dispatcher instance for a
                    // given set of the four inputs.
                    val update = cachedAction as kotlin.jvm.functions.Function1<Any?, Any?>
                    val flow = app.ui5.T5_2.d(
                        this.activity.getCheckInViewModel().screenState, composer,
                    )
                    val loading = flow.value
                    // Screen state selects the layout: InProgress draws the scaffold and its
                    // dialogs, Success draws the upload indicator, and any other value reaches the
                    // throw below.
                    if (loading is InProgress) {
                        composer.Z(1756524136)
                        CheckInComponents.StateScaffold(
                            loading as InProgress, update, composer, 8,
                        )
                        // thirdPartyApp comes from the stateHolder state, not from screenState, so
                        // the app dialogs follow one flow while the choice of layout follows the
                        // other.
                        val photoActivity = state.value.thirdPartyApp
                        composer.Z(1303590002)
                        // No app dialog is drawn when thirdPartyApp is null.
                        if (photoActivity != null) {
                            val pkg = photoActivity.packageName
                            // A non-null, installed package leads to a launch intent lookup; a
                            // null package or one not installed falls to the missing-app dialog in
                            // the else branch.
                            if (pkg != null && AndroidContextKt.isPackageInstalled(this.activity, pkg)) {
                                val launch = this.activity.packageManager
                                    .getLaunchIntentForPackage(pkg)
                                // An installed package with no launch intent gets the
                                // unlaunchable-app dialog; with an intent present nothing is drawn
                                // here.
                                if (launch == null) {
                                    composer.Z(1539075023)
                                    composer.Z(1850764941)
                                    val changed8 = composer.h(this.activity)
                                    var cachedCancel = composer.P()
                                    if (changed8 || cachedCancel === empty) {
                                        // CheckInActionLambda index 4 is the dialog's first
                                        // argument; kind 1 of this class supplies the button and
                                        // MessageTextLambda kind 1 the text for photoActivity.
                                        cachedCancel = CheckInActionLambda(this.activity, 4)
                                        composer.j0(cachedCancel)
                                    }
                                    composer.q(false)
                                    app.ui5.Z4_2.a(
                                        cachedCancel as kotlin.jvm.functions.Function0<Any?>,
                                        K0.h_2.b(
                                            -1791135675,
                                            CheckInScreenLambda(this.activity, 1),
                                            composer,
                                        ),
                                        null,
                                        null,
                                        CheckInContentSlots.unlaunchableAppTitle,
                                        K0.h_2.b(
                                            -63595447,
                                            MessageTextLambda(photoActivity, 1),
                                            composer,
                                        ),
                                        null, 0L, 0L, null, composer, 221232, 972,
                                    )
                                    composer.q(false)
                                } else {
                                    composer.Z(1540376217)
                                    composer.q(false)
                                }
                            } else {
                                composer.Z(1536847642)
                                composer.Z(1850692333)
                                val changed9 = composer.h(this.activity)
                                var cachedBack = composer.P()
                                if (changed9 || cachedBack === empty) {
                                    // Index 3 is the first argument; DispatchLambda 17 with the
                                    // app and activity fills the second, kind 0 of this class the
                                    // fourth, and MessageTextLambda kind 0 the text.
                                    cachedBack = CheckInActionLambda(this.activity, 3)
                                    composer.j0(cachedBack)
                                }
                                composer.q(false)
                                app.ui5.Z4_2.a(
                                    cachedBack as kotlin.jvm.functions.Function0<Any?>,
                                    K0.h_2.b(
                                        -1287936050,
                                        DispatchLambda(17, photoActivity, this.activity),
                                        composer,
                                    ),
                                    null,
                                    K0.h_2.b(
                                        996759120,
                                        CheckInScreenLambda(this.activity, 0),
                                        composer,
                                    ),
                                    CheckInContentSlots.missingAppTitle,
                                    K0.h_2.b(
                                        -1013513006,
                                        MessageTextLambda(photoActivity, 0),
                                        composer,
                                    ),
                                    null, 0L, 0L, null, composer, 224304, 964,
                                )
                                composer.q(false)
                            }
                        }
                        composer.q(false)
                        // Location is read from the same state object; a null location draws no
                        // location dialog.
                        val currentLocation = state.value.location
                        if (currentLocation != null) {
                            composer.Z(1303710398)
                            // The dialog appears when the location fails either check: inaccurate
                            // but recent shows it, accurate but old shows it, accurate and recent
                            // does not.
                            if (!currentLocation.isAccurate() || !currentLocation.isRecent()) {
                                composer.Z(1850812185)
                                val changed10 = composer.h(this.activity)
                                var cachedLocation = composer.P()
                                if (changed10 || cachedLocation === empty) {
                                    // Index 0 is the first argument; filePicker's
                                    // DialogButtonLambda and kind 2 of this class supply the two
                                    // buttons.
                                    cachedLocation = CheckInActionLambda(this.activity, 0)
                                    composer.j0(cachedLocation)
                                }
                                composer.q(false)
                                app.ui5.Z4_2.a(
                                    cachedLocation as kotlin.jvm.functions.Function0<Any?>,
                                    K0.h_2.b(
                                        -954719564,
                                        DialogButtonLambda(filePicker, 0),
                                        composer,
                                    ),
                                    null,
                                    K0.h_2.b(
                                        -1895640206,
                                        CheckInScreenLambda(this.activity, 2),
                                        composer,
                                    ),
                                    CheckInContentSlots.locationTitle,
                                    CheckInContentSlots.locationText,
                                    null, 0L, 0L, null, composer, 224304, 964,
                                )
                            }
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        // Reached only for a screen state that is neither InProgress nor Success.
                        if (loading !is Success) throw com.google.android.gms.internal.play_billing.a0_2.j(
                            1303586304, composer, false,
                        )
                        composer.Z(1761663409)
                        composer.Z(1303753243)
                        val upload = this.activity
                        var cachedImageUploader = composer.P()
                        // Unlike the other caches there is no change check: the block runs only
                        // while P returns the empty sentinel, so later changes to the activity,
                        // check-in or photoUri do not by themselves enqueue again.
                        if (cachedImageUploader === empty) {
                            val raise = P3.a_2()
                            val uploadResult = try {
                                val trackedActivity = state.value.activity
                                val localActivityId = trackedActivity?.id
                                // The activity id, check-in id and photoUri must all be non-null;
                                // the first null calls raise.a(null) instead of enqueueing.
                                if (localActivityId == null) {
                                    raise.a(null)
                                    throw kotlin.KotlinNothingValueException()
                                }
                                val checkInId = state.value.activity?.checkIn?.id
                                if (checkInId == null) {
                                    raise.a(null)
                                    throw kotlin.KotlinNothingValueException()
                                }
                                val photoUri2 = state.value.photoUri
                                if (photoUri2 == null) {
                                    raise.a(null)
                                    throw kotlin.KotlinNothingValueException()
                                }
                                // The enqueue result is the UUID used for progress below; raise.c
                                // runs on this path and on both catch paths.
                                val uuid = CheckInPhotoUpload.enqueue(
                                    upload, localActivityId.value, checkInId.value, photoUri2,
                                )
                                raise.c()
                                uuid
                            } catch (e: P3.b_2) {
                                raise.c()
                                // For a P3.b_2 the stored value comes from V5_2.b, and it must be
                                // null or a UUID to pass the cast at the assignment.
                                app.ui5.V5_2.b(e, raise)
                            } catch (t: Throwable) {
                                raise.c()
                                // Any other throwable is passed to L5_2.a and rethrown, so j0 is
                                // not reached.
                                app.ui5.L5_2.a(t)
                                throw t
                            }
                            cachedImageUploader = uploadResult as UUID?
                            composer.j0(cachedImageUploader)
                        }
                        val imageUploader = cachedImageUploader as UUID?
                        composer.q(false)
                        composer.Z(1303765296)
                        // With an id, progress comes from u3.o_2.d(activity).e(uploadId) wrapped
                        // in FlowCollectWrapper kind 2, starting at 0.0f, and is passed to
                        // LoadingIndicator as a Float.
                        if (imageUploader != null) {
                            val uploadId = imageUploader
                            val schedule = u3.o_2.d(this.activity).e(uploadId)
                            val wrapped = FlowCollectWrapper(schedule, 2)
                            val progress = app.ui5.T5_2.b(
                                wrapped, 0.0f, composer, 48,
                            )
                            CheckInComponents.LoadingIndicator(
                                loading as Success,
                                (progress.value as Number).toFloat(),
                                update,
                                composer,
                                8,
                            )
                        }
                        composer.q(false)
                        // With a null id LoadingIndicator is drawn with null progress; exactly one
                        // of the two indicator calls runs per pass.
                        if (imageUploader == null) {
                            CheckInComponents.LoadingIndicator(
                                loading as Success, null, update, composer, 56,
                            )
                        }
                        composer.q(false)
                    }
                    composer.Z(1303785093)
                    // The loading text dialog is drawn over either layout while
                    // state.value.loading is true.
                    if (state.value.loading) {
                        TextDialogs.ShowTextDialog(
                            q7.w5_2.n(2131821311, composer), composer, 0,
                        )
                    }
                    composer.q(false)
                    val error = state.value.error
                    // The error path first needs the TrackingBinder holder: it starts at null, and
                    // ServiceBindEffect kind 7 over it is passed with the context to C0.P_2.b.
                    if (error != null) {
                        composer.Z(-156300257)
                        composer.Z(-1393199634)
                        composer.Z(852345423)
                        var cachedBound = composer.P()
                        if (cachedBound === empty) {
                            cachedBound = C0.e_2.C(
                                null, C0.j0_2.e,
                            )
                            composer.j0(cachedBound)
                        }
                        composer.q(false)
                        val boundService = cachedBound as C0.i0_2<TrackingBinder?>
                        // The context comes from LocalContext rather than from this.activity.
                        val ctx = composer.k(
                            LocalContext,
                        ) as Context
                        composer.Z(852349469)
                        val changed11 = composer.h(ctx)
                        // The connection object is rebuilt when h reports either the context or
                        // the TrackingService class changed; both checks run because of or.
                        val changed12 =
                            composer.h(TrackingService::class.java) or
                                    changed11
                        var cachedConnection = composer.P()
                        if (changed12 || cachedConnection === empty) {
                            cachedConnection = ServiceBindEffect(ctx, boundService, 7)
                            composer.j0(cachedConnection)
                        }
                        composer.q(false)
                        val conn = cachedConnection as kotlin.jvm.functions.Function1<Any?, Any?>
                        C0.P_2.b(ctx, conn, composer)
                        val binderState = boundService.value
                        composer.q(false)
                        // While the holder is still null no error dialog is drawn, even though an
                        // error exists.
                        if (binderState == null) {
                            composer.q(false)
                        } else {
                            val binder = binderState
                            val stateFlowAsState = app.ui5.T5_2.d(
                                binder.actionLazy.value,
                                composer,
                            )
                            composer.Z(1340539167)
                            var cachedShow = composer.P()
                            if (cachedShow === empty) {
                                // show is built from FlagResetAction kind 29 over the binder's
                                // action state only while P returns the empty sentinel, with no
                                // change check on the binder.
                                cachedShow = C0.e_2.u(
                                    FlagResetAction(stateFlowAsState, 29),
                                )
                                composer.j0(cachedShow)
                            }
                            composer.q(false)
                            val show =
                                cachedShow as C0.l1_2<Boolean>
                            // activeActivity comes from binder.currentActivityFlow and goes only
                            // into the network dialog content.
                            val activeActivity = app.ui5.T5_2.d(
                                binder.currentActivityFlow,
                                composer,
                            )
                            // A NetworkError with show true gets the network dialog; any other
                            // error, or a NetworkError while show is false, goes to ErrorDialog.
                            if (show.value && error is NetworkError) {
                                composer.Z(1340552935)
                                composer.Z(1340551320)
                                val changed13 = composer.h(this.activity)
                                var cachedInternet = composer.P()
                                if (changed13 || cachedInternet === empty) {
                                    // Index 1 is the dialog's first argument; CheckInContent over
                                    // the activity and activeActivity is its content.
                                    cachedInternet = CheckInActionLambda(this.activity, 1)
                                    composer.j0(cachedInternet)
                                }
                                composer.q(false)
                                app.ui5.Z4_2.b(
                                    cachedInternet as kotlin.jvm.functions.Function0<Any?>,
                                    K0.h_2.b(
                                        599642168,
                                        CheckInContent(this.activity, activeActivity),
                                        composer,
                                    ),
                                    null,
                                    CheckInContentSlots.networkErrorTitle,
                                    CheckInContentSlots.networkErrorText,
                                    null, 0L, 0L, null, composer, 27696, 484,
                                )
                                composer.q(false)
                            } else {
                                composer.Z(1340669319)
                                composer.Z(1340669908)
                                val changed14 = composer.h(this.activity)
                                var cachedRetry2 = composer.P()
                                if (changed14 || cachedRetry2 === empty) {
                                    cachedRetry2 = CheckInActionLambda(this.activity, 2)
                                    composer.j0(cachedRetry2)
                                }
                                composer.q(false)
                                // ErrorDialog gets the error itself, null second,
                                // CheckInActionLambda index 2 as its callback, and trailing values
                                // 0 and 2.
                                ComposeScreens.ErrorDialog(
                                    error,
                                    null,
                                    cachedRetry2 as kotlin.jvm.functions.Function0<Any?>,
                                    composer,
                                    0,
                                    2,
                                )
                                composer.q(false)
                            }
                            composer.q(false)
                        }
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as C0.q_2
                if ((((p2 as Number).toInt() and 3) == 2) && composer.G())
                    composer.T()
                else {
                    // The theme comes from the theme repository through T5_2.d and wraps kind 3 of
                    // this class via Container.wrap.
                    val repository = this.activity.themeRepository
                    val theme = app.ui5.T5_2.d(
                        repository.theme,
                        composer,
                    ).value
                    val content = K0.h_2.b(
                        -240991786,
                        CheckInScreenLambda(this.activity, 3),
                        composer,
                    )
                    Theme.Companion
                    Container.wrap(theme, content, composer, 56)
                    // The user is read directly from currentUser().value rather than through
                    // T5_2.d like the theme.
                    val user = this.activity.userRepository
                        .currentUser()
                        .value
                    // PIN handling is added only for a current user with a non-null accessPin; a
                    // null user or PIN skips it.
                    if (user?.accessPin != null) {
                        // ScreenIntentContract 0 with CheckInCallback kind 0 yields
                        // pinVerification, which the resume callback receives.
                        val contract = ScreenIntentContract(0)
                        composer.Z(266286421)
                        val changed = composer.h(this.activity)
                        var cachedPinVerification = composer.P()
                        if (changed || cachedPinVerification === empty) {
                            cachedPinVerification = CheckInCallback(this.activity, 0)
                            composer.j0(cachedPinVerification)
                        }
                        composer.q(false)
                        val pinVerification = app.codec2.I2_2.a(
                            contract,
                            cachedPinVerification as kotlin.jvm.functions.Function1<Any?, Any?>,
                            composer, 0,
                        )
                        // Same binding steps as the error path, with ServiceBindEffect kind 8
                        // filling serviceRef.
                        composer.Z(-156300257)
                        composer.Z(-1393199634)
                        composer.Z(852345423)
                        var cachedService = composer.P()
                        if (cachedService === empty) {
                            cachedService = C0.e_2.C(
                                null, C0.j0_2.e,
                            )
                            composer.j0(cachedService)
                        }
                        composer.q(false)
                        val serviceRef = cachedService as C0.i0_2<TrackingBinder?>
                        val ctx = composer.k(
                            LocalContext,
                        ) as Context
                        composer.Z(852349469)
                        val changed2 = composer.h(ctx)
                        val changed3 =
                            composer.h(TrackingService::class.java) or
                                    changed2
                        var cachedConnection = composer.P()
                        if (changed3 || cachedConnection === empty) {
                            cachedConnection = ServiceBindEffect(ctx, serviceRef, 8)
                            composer.j0(cachedConnection)
                        }
                        composer.q(false)
                        val conn = cachedConnection as kotlin.jvm.functions.Function1<Any?, Any?>
                        C0.P_2.b(ctx, conn, composer)
                        val binderState = serviceRef.value
                        composer.q(false)
                        if (binderState == null) {
                            composer.q(false)
                        } else {
                            val binder = binderState
                            // Once bound, ResumeCallbackLambda kind 7 with the binder and
                            // pinVerification is passed with ON_RESUME to U5_2.b; it is rebuilt
                            // when h reports either input changed.
                            val lifecycle = Lifecycle.Event.ON_RESUME
                            composer.Z(1303954626)
                            val changed4 = composer.h(binder) or composer.h(pinVerification)
                            var cachedResume = composer.P()
                            if (changed4 || cachedResume === empty) {
                                cachedResume = ResumeCallbackLambda(
                                    7, binder, pinVerification,
                                )
                                composer.j0(cachedResume)
                            }
                            composer.q(false)
                            // U5_2.b is not called at all while serviceRef holds null.
                            app.ui5.U5_2.b(
                                lifecycle, null,
                                cachedResume as kotlin.jvm.functions.Function0<Any?>,
                                composer, 6,
                            )
                            composer.q(false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
