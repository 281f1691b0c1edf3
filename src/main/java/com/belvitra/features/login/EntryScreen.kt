package com.belvitra.features.login

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.activity.ProfileState
import com.belvitra.activities.MainActivity

/**
 * The personal app's entry: it sends the user on to sign-in (MainActivity), the one entry route
 * in this build, and closes itself so Back does not return to it.
 */
@Composable
fun EntryScreen(navigator: ProfileState) {
    val context = LocalContext.current
    LaunchedEffect(navigator) {
        context.startActivity(Intent(context, MainActivity::class.java))
        (context as? Activity)?.finish()
    }
}
