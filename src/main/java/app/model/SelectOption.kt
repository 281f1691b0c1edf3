package app.model

import android.content.Context

/** One row of an options sheet (`app.android.OptionsBottomSheet`): its label, and what choosing it does. */
class SelectOption(val label: String, val onSelected: (Context) -> Unit)
