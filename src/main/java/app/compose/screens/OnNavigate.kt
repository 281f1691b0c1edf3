package app.compose.screens

data class OnNavigate(val tab: HomeTab) : HomeAction
