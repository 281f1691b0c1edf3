/*
 * Shows info pages. start builds the intent with a title, the pages as an int array and optional
 * text. onCreate renders InfoContent inside AppTheme with the injected infoState and finishes when
 * the content exits.
 */
package com.belvitra.info

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.activity.ProfileState
import app.EnvironmentRepository as RefreshingStore
import com.belvitra.settings.ApplyTheme as AppTheme
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class InfoActivity : Hilt_InfoActivity() {
    @Inject lateinit var navigator: ProfileState
    @Inject lateinit var infoState: RefreshingStore

    companion object {
        /** Opens the info pages [pages] (raw resource ids, shown in order, after a [text] given) under [title]. */
        fun start(context: Context, title: String, pages: List<Int>, text: String? = null) {
            // The pages travel as an IntArray extra, so the receiving side must read them with
            // getIntArrayExtra. A null text is stored as a null "text" extra.
            context.startActivity(Intent(context, InfoActivity::class.java).putExtra("title", title).putExtra("pages", pages.toIntArray()).putExtra("text", text))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                InfoContent(
                    infoState = infoState,
                    exit = ::finish
                )
            }
        }
    }
}
