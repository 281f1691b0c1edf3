// Stand-in (not the project's code) for the Places SDK's autocomplete display modes.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
