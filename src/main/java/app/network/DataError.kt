package app.network

/** The failure of an API call, as the check-in code names it: the app's Error. */
typealias DataError = com.belvitra.core.data.endpoints.Error
