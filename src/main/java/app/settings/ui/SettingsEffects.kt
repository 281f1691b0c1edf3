package app.settings.ui

/**
 * What the settings list asks of its screen: to open another screen or page. The list's rows send
 * them (RouteDispatcher's codes 3 to 19), the tab home opens what each names (ActionHandler kind 17).
 */
sealed interface SettingsEffect : SettingsEvent

/** What the settings list's rows and its presenter exchange (the effects and SetOrganisation). */
typealias SettingsAction = SettingsEvent

data object SupportEmailEffect : SettingsEffect
data object AboutEffect : SettingsEffect
data object LicenseEffect : SettingsEffect
data object ShareAppEffect : SettingsEffect
data object OssLicensesEffect : SettingsEffect
data object PrivacyPolicyEffect : SettingsEffect
data object TermsEffect : SettingsEffect
data object AccountEffect : SettingsEffect
data object ButtonEffect : SettingsEffect
data object LocationProviderEffect : SettingsEffect
data object NotificationsEffect : SettingsEffect
data object PinEffect : SettingsEffect
data object MotionEffect : SettingsEffect
data object SharedDeviceEffect : SettingsEffect
data object WarningsEffect : SettingsEffect
data object ErrorReportEffect : SettingsEffect
data object PaymentEffect : SettingsEffect

/** The sign-out row's confirmation (EventInvoker kind 6): the presenter signs the user out. */
data object ClearAction : SettingsEvent

/**
 * The battery saver switched: on once its dialog is confirmed (EventInvoker kind 0), off at once
 * (DispatchLambda2 kind 5); the presenter flips the stored flag.
 */
data object ToggleBatterySaver : SettingsEvent

/** The password reset's result seen: its dialog closes. */
data object ResetPasswordDismissed : SettingsEvent
