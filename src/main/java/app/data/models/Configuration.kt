package app.data.models

/**
 * The app's configuration: the code of the organisation it is set up for.
 */
data class Configuration(val orgCode: String? = null)
