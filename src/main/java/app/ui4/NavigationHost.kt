package app.ui4

/** The database driver under the name createQuery (app/ui5/LoginFormKt.kt) uses. */
typealias NavigationHost = app.database.NavigationHost
