package app.data.models

import kotlinx.serialization.Serializable

/** A vehicle of the account, as the user last picked it for a journey. */
@Serializable
class Vehicle {
    var id: Int? = null
    var name: String? = null
    var plate: String? = null
    var make: String? = null
    var model: String? = null
    var year: String? = null

    /** Its make, model and plate, those it has, under its name in the vehicle selector. */
    val description: String get() = listOfNotNull(make, model, plate).filter { it.isNotBlank() }.joinToString(" - ")
}
