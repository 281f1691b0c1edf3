// Stand-in for MSAL for Android's exception (com.microsoft.identity.client:msal,
// com.microsoft.identity.client.exception.MsalException): an error of a Microsoft sign-in with its
// error code. MSAL itself is not used here: its common library needs a package that is not served.
package com.microsoft.identity.client.exception

open class MsalException(val errorCode: String, message: String?) : Exception(message)

/** An error found on the device (configuration, no browser, no account service). */
class MsalClientException(errorCode: String, message: String?) : MsalException(errorCode, message)
