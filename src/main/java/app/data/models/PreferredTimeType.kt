package app.data.models

/** The first commit's callers name an activity's countdown type so; `SharingMode.java` holds the enum. */
typealias PreferredTimeType = SharingMode
