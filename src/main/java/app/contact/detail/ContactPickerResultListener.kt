/*
 * Handles two kinds of activity result, chosen by mode. With mode 0 the input is a permission
 * grant flag: a grant opens the contact picker and a denial shows an explanatory dialog. With any
 * other mode the input is the picked contact's Uri, which is queried for the contact's id and
 * display name and then for a phone number and an email address. The result goes to the view model
 * as a ContactPicked event.
 */
package app.contact.detail

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultCallback
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.contacts.R
import androidx.appcompat.app.AlertDialog.Builder as MaterialAlertDialogBuilder

class ContactPickerResultListener(
    private val activity: ContactDetailActivity,
    private val mode: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(input: Any?) {
        when(mode) {
            0 -> {
                // Mode 0 expects a Boolean. The picker is launched with a null input, so the
                // contract behind contactPickerLauncher takes no argument.
                if (input as Boolean) {
                    activity.contactPickerLauncher.launch(null)
                } else {

                    val title =
                        activity.getString(R.string.permissions_request_manage_own_calls_title)
                    val body =
                        activity.getString(R.string.permissions_request_manage_own_calls_body)
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(title)
                        .setMessage(body)
                        .show()

                }

            }

            else -> {
                // Any mode other than 0 treats the input as a nullable Uri, and a null Uri ends
                // handling without an event.
                val uri = input as Uri?
                // Query the URI to get the contact's name
                if (uri != null) {

                    val cursor: Cursor? =
                        activity.contentResolver.query(uri, null, null, null, null)

                    // use closes the cursor even if a column lookup throws. If the query returns
                    // null or no rows, no event is sent.
                    cursor?.use {
                        if (it.moveToFirst()) {

                            // getColumnIndexOrThrow throws IllegalArgumentException when a column
                            // is absent, so the three reads below need the id, display name and
                            // has-phone-number columns in the result.
                            val id =
                                it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts._ID))

                            val name =
                                it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                            val hasPhoneNumber =
                                it.getString(it.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER))

                            // Get the last listed phone number if it exists
                            var phoneNumber: String? = null
                            // HAS_PHONE_NUMBER is read as a string and parsed, so "1" runs the
                            // phone lookup and "0" leaves phoneNumber null.
                            if (hasPhoneNumber.toInt() > 0) {
                                // The contact id is bound to the ? placeholder as a selection
                                // argument rather than being joined into the selection text.
                                activity.contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    arrayOf(id),
                                    null
                                )
                                    ?.use { phoneCursor ->
                                        while (phoneCursor.moveToNext()) {
                                            // Each row overwrites the previous value, so with rows
                                            // A then B the result is B.
                                            phoneNumber = phoneCursor.getString(
                                                phoneCursor.getColumnIndexOrThrow(
                                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                                )
                                            )
                                        }
                                    }
                            }

                            // Get the last listed email if it exists
                            var email: String? = null
                            // The email lookup runs whatever the phone flag says, and it matches
                            // rows by the same contact id.
                            activity.contentResolver.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                arrayOf(id),
                                null
                            )?.use { emailCursor ->
                                while (emailCursor.moveToNext()) {
                                    email = emailCursor.getString(
                                        emailCursor.getColumnIndexOrThrow(
                                            ContactsContract.CommonDataKinds.Email.ADDRESS
                                        )
                                    )
                                }
                                emailCursor.close()
                            }

                            // Send event to ViewModel
                            activity.viewModel.onEvent(
                                ContactPicked(
                                    name = name!!, email = email, phone = phoneNumber
                                )
                            )

                        }
                    }
                }
            }

            }
    }
}
