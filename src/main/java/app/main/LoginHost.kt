package app.main

import android.app.Activity

/**
 * The screen that started a Microsoft sign-in (AuthManager.signIn); it hears of a failed one.
 */
interface LoginHost {
    val activity: Activity

    fun onLoginFailed(exception: Exception)
}
