package app.value

/**
 * The result of a database call as BaseDispatcher (Java) names it.
 */
interface ColorDefaults {
    val value: Any?
}

/**
 * The result of a database call ([value]), as DriverQuery names it.
 */
interface ValueBox<T> : ColorDefaults {
    override val value: T
}
