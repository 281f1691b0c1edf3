/*
 * Passes the activity and a ContactDetailBlock built from it to Y_2.m, inside a coroutine scope.
 */
package app.contact.detail

import androidx.lifecycle.Y_2
import com.belvitra.contacts.ContactDetailActivity
import kotlinx.coroutines.CoroutineScope

class ContactDetailCollector(private val activity: ContactDetailActivity) {

    suspend fun CoroutineScope.collect() {
        Y_2.m(activity, ContactDetailBlock(activity))
    }
}
