package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belvitra.core.data.endpoints.Error
import common.ErrorDialogFactory

/** The message a failed call shows, as the error dialogs word it (ErrorDialogFactory). */
@Composable
fun errorMessage(error: Error): String = ErrorDialogFactory.message(LocalContext.current, error)
