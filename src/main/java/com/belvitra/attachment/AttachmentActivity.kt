/*
 * Shows one attachment taken from the launching intent, and provides a companion helper that names
 * attachment files. The Hilt fields are ready once super.onCreate returns.
 */
package com.belvitra.attachment

import android.os.Bundle
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import dagger.hilt.android.AndroidEntryPoint
import app.activity.ProfileState
import app.EnvironmentRepository as RefreshingStore
import javax.inject.Inject
import app.data.models.Attachment2

@AndroidEntryPoint(ComponentActivity::class)
class AttachmentActivity : Hilt_AttachmentActivity() {
    @Inject
    lateinit var navigator: ProfileState

    @Inject
    lateinit var attachmentStore: RefreshingStore

    companion object {

        // Without an id, the name is derived from the update time and the file name.
        fun buildAttachmentId(attachment: Attachment2): String {
            return when {
                // An attachment with id 42 and extension pdf gives "42.pdf". Without an id, the
                // same updatedAt and filename always produce the same encoded name.
                attachment.id != null -> "${attachment.id}.${attachment.extension}"
                else -> "${Base64.encodeToString("${attachment.updatedAt}.${attachment.filename}".encodeToByteArray(), Base64.DEFAULT)}.${attachment.extension}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the intent has no "extra_attachment" extra, or when that extra is not
        // an Attachment2. The value is passed on to the content unchecked.
        val attachment = IntentCompat.getParcelableExtra(intent, "extra_attachment", Attachment2::class.java)
        setContent {
            AttachmentScreenContent(
                context = this,
                attachment = attachment
            )
        }
    }
}
