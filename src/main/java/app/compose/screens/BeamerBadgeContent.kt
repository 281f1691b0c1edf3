package app.compose.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R

@Composable
fun BoxScope.BeamerBadgeContent() {
    Icon(painter = painterResource(R.drawable.beamer), contentDescription = "Beamer")
}
