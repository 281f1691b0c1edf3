package app.data.models

/** The first commit's callers name the theme's logo placement so; `Priority.java` holds the enum. */
typealias LogoPlacement = Priority
