package com.belvitra.info

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.EnvironmentRepository
import app.ui.TopBar
import com.belvitra.R

/**
 * InfoActivity's screen: the "title" it was started with on a top bar whose back runs [exit], and
 * below it its "text", if it was given one, and the text of each of its "pages" (raw resources), in
 * order, scrolling.
 * [infoState] is the environment the pages are shown for; the plain pages don't read it.
 */
@Composable
fun InfoContent(infoState: EnvironmentRepository, exit: () -> Unit) {
    val activity = checkNotNull(LocalActivity.current)
    val title = activity.intent.getStringExtra("title").orEmpty()
    val pages = remember(activity) {
        listOfNotNull(activity.intent.getStringExtra("text")) +
            activity.intent.getIntArrayExtra("pages")?.map { page -> activity.resources.openRawResource(page).use { it.reader().readText() } }.orEmpty()
    }
    Scaffold(topBar = { TopBar.render(title, null, exit) }) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(dimensionResource(R.dimen.padding))) {
            pages.forEach { Text(it) }
        }
    }
}
