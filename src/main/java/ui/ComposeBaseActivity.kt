package ui

import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes

/**
 * Base of the app's Compose screens (TermsActivity): a ComponentActivity that inflates
 * [contentLayoutId] as its view, or none for 0, where the screen sets Compose content itself.
 */
open class ComposeBaseActivity(@LayoutRes contentLayoutId: Int) : ComponentActivity(contentLayoutId)
