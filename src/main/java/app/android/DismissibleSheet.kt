package app.android

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.models.Attachment

/** A bottom sheet that lists [items] (a task's attachments, by file name) until it is dismissed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDismissibleSheet(items: List<*>, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        for (item in items) {
            ListItem(headlineContent = { Text((item as? Attachment)?.filename ?: item.toString()) })
        }
    }
}
