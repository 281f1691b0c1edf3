package app.flow2

/** A switch's state as its handler sees it: ResultListMapper's toggle branch sets [enabled]. */
class ToggleState(var enabled: Boolean)
