package app.data.models

/**
 * The signed-in user as the login screen holds it. It is the same record as [User] (the user
 * repository's value), under the name the login code gives it.
 */
typealias SessionRecord = User
