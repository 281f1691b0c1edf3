/*
 * Check-in option carrying time-and-mileage and leg-start flags plus nested options.
 */
package app.checkin.ui

data class InProgress(
    val timeAndMileageEnabled: Boolean,
    val isLegStart: Boolean,
    val options: List<CheckInOption>
) : CheckInOption
