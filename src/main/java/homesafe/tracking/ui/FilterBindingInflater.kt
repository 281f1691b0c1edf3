/*
 * Wraps the generated HomeSafeFilterBinding.inflate as a three-argument function, so callers
 * receive a filter binding from an inflater, an optional parent and an attach flag.
 */
package homesafe.tracking.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvitra.tracking.databinding.HomeSafeFilterBinding

object FilterBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, HomeSafeFilterBinding> {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): HomeSafeFilterBinding {
    return HomeSafeFilterBinding.inflate(p1, p2, p3)
  }
}
