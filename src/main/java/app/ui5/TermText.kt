package app.ui5

/** A text made of the organisation's words, as a sentence: "start activity" gives "Start activity". */
fun formatTermText(text: String): String = text.capitalizeFirst()

/** One of the organisation's words as a title: "time" gives "Time". */
fun formatTermTitle(text: String): String = text.capitalizeWords()
