// Stand-in for the obfuscated material3 ButtonDefaults holder (R8 name y0.W_2):
// e = ButtonDefaults.IconSpacing, as the Dp's float value.
package y0

import androidx.compose.material3.ButtonDefaults

object W_2 {
    @JvmField
    val e: Float = ButtonDefaults.IconSpacing.value
}
