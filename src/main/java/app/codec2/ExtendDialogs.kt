package app.codec2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui5.ConfirmDialog
import app.ui5.Lang

/** Dialog that lets the user pick how far to extend. */
@Composable
fun ShowExtendDialog(
    onDismiss: () -> Unit,
    onExtend: (seconds: Long?) -> Unit,
) {
    // Dismissing goes to onDismiss; a choice reaches the caller only through ExtendOptions, and
    // its seconds value may be null.
    ConfirmDialog(
        onDismiss,
        { ExtendOptions(onExtend) },
        title = { Text(text = Lang["extend"]) },
    )
}
