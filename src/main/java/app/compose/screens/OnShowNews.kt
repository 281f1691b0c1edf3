package app.compose.screens

import android.net.Uri

data class OnShowNews(val uri: Uri) : HomeAction
