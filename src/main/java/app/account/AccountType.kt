package app.account

/**
 * The app variant, which decides the sign-in entry screen and per-variant keys. This build is the
 * personal app (PERSONAL is fixed wherever the code asks).
 */
enum class AccountType {
    UNKNOWN,
    CLIENT,
    SUPERVISOR,
    MANAGER,
    COMMAND,
    PERSONAL,
    ADMIN,
}
