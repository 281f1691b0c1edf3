package com.belvitra.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Branch 1 of the app's merged result contract (app.actions.ScreenIntentContract, type 1): opens
 * SilentFinishActivity; true when it ended with RESULT_OK. ScreenIntentContract stays out of the
 * build until the screens of its other branches are in; PinActivity then registers
 * ScreenIntentContract(1) again.
 */
class SilentFinishContract : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        input as Unit
        return Intent(context, SilentFinishActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = resultCode == Activity.RESULT_OK
}
