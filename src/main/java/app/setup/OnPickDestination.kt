package app.setup

/**
 * This event holds the information of a picked destination.
 * */
data class OnPickDestination(
    /**
     * The address matching the place.
     * */
    val address: String?,
    /**
     * The latitude coordinate for the selected location.
     * */
    val latitude: Double?,
    /**
     * The longitude coordinate for the selected location.
     * */
    val longitude: Double?
) : SetupEvent
