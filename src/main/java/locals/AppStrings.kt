package locals

/**
 * Texts of the app's shared parts, as LocalConfig.strings gives them: the [logo]'s description.
 */
class AppStrings(val logo: Logo) {
    /** The app logo's description for accessibility; null for none. */
    class Logo(val contentDescription: String?)
}
