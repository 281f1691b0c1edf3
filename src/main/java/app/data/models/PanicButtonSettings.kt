package app.data.models

/** The first commit's callers name the panic button settings so; `PanicButton.kt` holds the class. */
typealias PanicButtonSettings = PanicButton
