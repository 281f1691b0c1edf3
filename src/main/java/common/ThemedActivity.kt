package common

import androidx.appcompat.app.AppCompatActivity
import app.activity.ProfileState

/**
 * Base of the screens that follow the theme of the user's organisation: each one is given the
 * theme source, [themeRepository], which its content reads.
 */
abstract class ThemedActivity : AppCompatActivity() {
    abstract val themeRepository: ProfileState
}
