package app.data.models

/** The first commit's callers name a countdown's time subtype so; `ScheduleType.java` holds the enum. */
typealias PreferredTimeSubtype = ScheduleType
