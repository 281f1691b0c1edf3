/*
 * Opens an attachment when invoked. A PDF goes to AttachmentActivity with the attachment as an
 * extra, and any other MIME type goes to a generic view intent on its download URL.
 */
package attachment

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvitra.attachment.AttachmentActivity
import model.Attachment

class OpenAttachmentAction(
    val attachment: Attachment,
    val context: Context,
    val kind: Int
): Function0<Any> {
    override fun invoke(): Any {

        val intent: Intent

        // PDFs open in the in-app viewer, everything else in an external app
        if (this.attachment.mime == "application/pdf") {
            val context: Context = this.context
            intent = Intent(context, AttachmentActivity::class.java).putExtra("extra_attachment", attachment)
        } else {
            // toASCIIString percent-encodes non-ASCII characters before Uri.parse reads the
            // address.
            intent = Intent("android.intent.action.VIEW").setData(Uri.parse(attachment.downloadUrl.toASCIIString()))
        }
        context.startActivity(intent)
        return Unit
    }
}
