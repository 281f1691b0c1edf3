/*
 * Settings action carrying the email address a password reset targets.
 */
package app.settings.ui

data class ResetPassword(val email: String) : SettingsAction
