/*
 * Works as an observable delegated property that forwards each newly assigned network list to a
 * producer scope's channel after the assignment has taken effect.
 */
package app.android

import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Sends every new list of networks to the collector. */
class NetworkListProperty(
  initialValue: List<Network>,
  private val collector: ProducerScope<List<Network>>
): ObservableProperty<List<Network>>(initialValue) {

  override fun afterChange(property: KProperty<*>, oldValue: List<Network>, newValue: List<Network>) {
    val value = newValue
    // trySend never suspends; if the channel is full or closed the list is dropped and the failure
    // is returned, not thrown.
    collector.trySend(value)
  }
}
