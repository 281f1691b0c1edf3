@file:JvmName("ValidationUtils")

package app.ui5

import android.util.Patterns

/**
 * True for a non-blank address that matches Android's e-mail pattern; null, "" and "a@b" are not
 * valid.
 */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
