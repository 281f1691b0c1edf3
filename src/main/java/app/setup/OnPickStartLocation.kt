package app.setup

/**
 * This event holds the information of a picked start location.
 * */
data class OnPickStartLocation(
    /**
     * The address matching the location returned.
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
