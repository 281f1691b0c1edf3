package app.ui5

/** "start time" gives "Start time". */
fun String.capitalizeFirst(): String = replaceFirstChar { it.uppercaseChar() }

/** "start time" gives "Start Time". */
fun String.capitalizeWords(): String = split(' ').joinToString(" ") { it.capitalizeFirst() }
