/*
 * A LaunchEffect variant that wraps a single Activity2 value.
 */
package app.launch

import app.data.models.Activity2

data class OnView(val activity:Activity2):LaunchEffect
