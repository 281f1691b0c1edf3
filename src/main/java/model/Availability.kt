package model

/**
 * Whether a sign-in service can be used on this device; MainActivity prompts the user only for
 * NOT_AVAILABLE.
 */
enum class Availability {
    AVAILABLE,
    NOT_AVAILABLE
}
