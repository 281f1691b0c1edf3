/*
 * Serves three different dialogs through one click listener, with kind deciding how target and
 * activity are cast. Kind 0 sends OnGoToFavourites for the chosen activity's id, kind 1 saves a
 * typed name or shows an error dialog when it is blank, and every other kind reads the clicked row
 * from a list of string pairs and opens the dialer on that row's second value.
 */
package app.screens

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import binding.SearchInputBinding
import com.belvitra.R
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tracking.AlertActivity
import compat.ListenerContext
import dialogs.AlertDialogBuilder
import app.data.models.Activity2
import app.data.models.Theme
import app.setup.OnGoToFavourites
import app.setup.SaveRequest

class DialogClickListener(val target: Any, val activity: ListenerContext, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (kind) {
            0 -> run {
                val activity = activity as ActivitySetupActivity
                val target = target as Activity2

                // An Activity2 without an id sends no event, and the click only closes the dialog.
                target.id?.let { id ->
                    val event = OnGoToFavourites(id.value)
                    activity.setupViewModel.handleEvent(event)
                }
            }
            1 -> run {
                val activity = activity as ActivitySetupActivity
                val target = target as SearchInputBinding

                val name = target.input.text.toString()
                // Whitespace-only input such as "   " counts as blank and takes the error path.
                if (!name.isBlank()) {
                    val event = SaveRequest(name, false)
                    activity.setupViewModel.handleEvent(event)
                } else {
                    val builder = AlertDialogBuilder(activity).apply {
                        params.title = "Error"

                        // Fall back to the default term when the theme has none
                        val term: String = (activity.themeRepository.current() as Theme).term?.singular ?: activity.getString(R.string.home)
                        // The themed singular term fills the validation message, so it reads
                        // correctly for each theme.
                        params.message = activity.getString(R.string.checkpoint_name_validation, term)
                        // A null listener leaves the button to just dismiss the error dialog.
                        setPositiveButton(android.R.string.ok, null)
                    }

                    builder.show()
                }
            }
            else -> run {
                val activity = this.activity as AlertActivity
                val target = this.target as List<*>

                // i is the clicked row's index, so the list order must match the rows shown.
                val pair = target[i] as Pair<String, String>
                val number = pair.second
                // A number of "555" gives the URI "tel:555"; ACTION_DIAL opens the dialer with it
                // prefilled and places no call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number}"))
                activity.startActivity(intent)
            }
        }
    }
}
