package app.compose.screens

import app.data.models.Activity2

data class Start(val activity: Activity2) : ProfileSyncTask
