/*
 * Holds up to two opening times and two closing times for each day of the week. Each is a nullable
 * Long that defaults to null, so an empty table has no times at all.
 */
package app.data.models

import kotlinx.serialization.Serializable

/**
 * Every property is a var, so a decoded table can be changed in place, and equals and hashCode
 * follow the current values.
 */
@Serializable
data class TimeTable(

    var mondayOpen1: Long? = null,
    var mondayOpen2: Long? = null,
    var mondayClose1: Long? = null,
    var mondayClose2: Long? = null,

    var tuesdayOpen1: Long? = null,
    var tuesdayOpen2: Long? = null,
    var tuesdayClose1: Long? = null,
    var tuesdayClose2: Long? = null,

    var wednesdayOpen1: Long? = null,
    var wednesdayOpen2: Long? = null,
    var wednesdayClose1: Long? = null,
    var wednesdayClose2: Long? = null,

    var thursdayOpen1: Long? = null,
    var thursdayOpen2: Long? = null,
    var thursdayClose1: Long? = null,
    var thursdayClose2: Long? = null,

    var fridayOpen1: Long? = null,
    var fridayOpen2: Long? = null,
    var fridayClose1: Long? = null,
    var fridayClose2: Long? = null,

    var saturdayOpen1: Long? = null,
    var saturdayOpen2: Long? = null,
    var saturdayClose1: Long? = null,
    var saturdayClose2: Long? = null,

    var sundayOpen1: Long? = null,
    var sundayOpen2: Long? = null,
    var sundayClose1: Long? = null,
    var sundayClose2: Long? = null
)
