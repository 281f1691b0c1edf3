package app.ui5

import android.util.Patterns

/**
 * True for a non-blank address that matches Android's e-mail pattern; null, "" and "a@b" are not
 * valid.
 */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * The sign-up form's password rule: at least 8 characters, with at least one letter and one
 * digit; null is not strong.
 */
fun isStrongPassword(password: String?): Boolean =
    password != null && password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

/** True for a non-blank number that matches Android's phone-number pattern; "" and "abc" are not valid. */
fun isValidPhone(phone: String?): Boolean =
    !phone.isNullOrBlank() && Patterns.PHONE.matcher(phone).matches()

/** The checks above as decompiled code calls them, on ValidationUtils (from Kotlin and Java). */
object ValidationUtils {
    @JvmStatic
    fun isValidEmail(email: String?): Boolean = app.ui5.isValidEmail(email)

    @JvmStatic
    fun isStrongPassword(password: String?): Boolean = app.ui5.isStrongPassword(password)

    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = app.ui5.isValidPhone(phone)
}
