package com.belvitra.activities

import app.main.LoginHost
import timber.log.Timber

/**
 * MainActivity as the host of a Microsoft sign-in: the result comes back to [activity], and a
 * failure is logged.
 */
internal class MainActivityCallback(override val activity: MainActivity) : LoginHost {
    override fun onLoginFailed(exception: Exception) {
        Timber.e(exception, "Microsoft login failed.")
    }
}
