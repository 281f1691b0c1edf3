package app.codec2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvitra.R

/**
 * The extend dialog's choices ([ShowExtendDialog]): the 60 minutes that the code's other extend
 * calls add (the notification's extend), in seconds, or another duration (null: the caller asks
 * for it).
 */
@Composable
fun ExtendOptions(onExtend: (seconds: Long?) -> Unit) = Column {
    TextButton({ onExtend(3600L) }) { Text(stringResource(R.string.tracking_extend, 60)) }
    TextButton({ onExtend(null) }) { Text(stringResource(R.string.extend_other)) }
}
