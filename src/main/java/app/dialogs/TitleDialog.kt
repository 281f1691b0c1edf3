package app.dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The progress dialog that DialogController shows while work runs: its "title" argument is the
 * text shown beside a spinner. It can't be cancelled by the user; DialogController dismisses it.
 */
class TitleDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        @Suppress("DEPRECATION")
        return ProgressDialog(requireContext()).apply {
            isIndeterminate = true
            setMessage(requireArguments().getString("title"))
        }
    }
}
