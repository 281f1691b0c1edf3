package app.activity2

/** The failure of a task-list call, as the task code names it: the app's Error. */
typealias DomainError = com.belvitra.core.data.endpoints.Error
