package common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.network.ApiError
import app.network.NetworkError
import app.network.UnknownError
import com.belvitra.R
import com.belvitra.core.data.endpoints.Error

/**
 * Builds the dialog a screen shows for a failed call: the server's title (else "Error") and its
 * message with the messages of each field, a plain network message, or the failure's own message.
 */
object ErrorDialogFactory {
    @JvmStatic
    fun create(context: Context, error: Error): DialogFragment =
        ErrorDialogFragment().apply {
            arguments = bundleOf(
                ErrorDialogFragment.TITLE to title(error),
                ErrorDialogFragment.MESSAGE to message(context, error),
            )
        }

    private fun title(error: Error): String =
        (error as? ApiError)?.response?.title ?: "Error"

    /**
     * For an API error: the top message, then for each field a blank line, "key:", and each of its
     * messages on its own tab-indented line, e.g. {"email": ["required"]} appends
     * "\n\nemail:\n\trequired".
     */
    fun message(context: Context, error: Error): String =
        when (error) {
            is ApiError -> buildString {
                append(error.response.run { message ?: this.error } ?: error.toString())
                error.response.errors?.forEach { (key, messages) ->
                    append("\n\n")
                    append("$key:")
                    messages.forEach { append("\n\t$it") }
                }
            }
            is NetworkError -> context.getString(R.string.error_network)
            is UnknownError -> error.error.run { localizedMessage ?: toString() }
            else -> error.toString()
        }
}

/** The error dialog; its title and message are kept in its arguments, so it survives recreation. */
class ErrorDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "message"
    }
}
