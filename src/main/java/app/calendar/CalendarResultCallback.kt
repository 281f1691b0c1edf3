/*
 * Routes activity results back into the calendar view model as events: a Boolean permission answer
 * becomes OnSetPermissionStatus, and an account-picker result becomes OnAccountSelected built from
 * the returned account type and name.
 */
package app.calendar

import android.accounts.AccountManager
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belvitra.calendar.CalendarActivity
import timber.log.Timber

// index 0 receives the permission result, any other index the account chooser result.
class CalendarResultCallback(private val index: Int, private val viewModel: CalendarActivity) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (index) {

            // Index 0 expects result to be a Boolean; any other type throws ClassCastException.
            0 -> {
                viewModel.viewModel.handleEvent(
                    OnSetPermissionStatus(result as Boolean)
                )
            }
            else -> {
                (result as ActivityResult).let {
                    // A result other than RESULT_OK, or a missing data intent, dispatches nothing
                    // and leaves the current account in state.
                    if (it.resultCode == Activity.RESULT_OK) {
                        it.data?.let {
                            // The inner it is the returned Intent and shadows the ActivityResult;
                            // either extra is null when the intent lacks it.
                            val accountName = EventTypeName.newBuilder().apply {
                                type = it.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE)
                                name = it.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                            }.build()
                            Timber.d("Account type: ${accountName.type}")
                            viewModel.viewModel.handleEvent(
                                OnAccountSelected(
                                    account = accountName,
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
