/*
 * Groups three context-bound actions chosen by kind. Kind 0 sets a builder's title, text and a
 * single button from string resources. Kind 1 opens the contact detail screen with the contact as
 * an extra. Any other kind reads a raw resource into a string.
 */
package app.panic

import app.data.models.Contact
import app.notification.DialogButton
import app.notification.NotificationBuilder
import android.content.Context
import android.content.Intent
import com.belvitra.contacts.ContactDetailActivity

internal class CheckInUiAction(
  private val context: Context,
  private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val n = p1 as NotificationBuilder
        n.contentTitle = NotificationBuilder.asText(context.getString(2131821266))
        n.contentText =
          NotificationBuilder.asText(
            context.getString(2131821264)
          )
        val b = DialogButton()
        b.label = NotificationBuilder.asText(context.getString(2131821265))
        n.addButton(b)
        n
      }

      1 -> {
        val contact = p1 as Contact
        val intent =
          Intent(context, ContactDetailActivity::class.java)
            .putExtra("mode", contact)
        // This branch yields Unit, since startActivity returns nothing.
        context.startActivity(intent)
      }

      else -> {
        val rawResId = p1 as Int
        // The use block closes the reader even when reading throws.
        context.resources
          .openRawResource(rawResId)
          .bufferedReader()
          .use { it.readText() }
      }
    }
}
