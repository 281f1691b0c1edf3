package app.ui5

import android.location.Address

object AddressUtils {
    /** The address's lines, one per line. */
    fun formatAddress(address: Address): String =
        (0..address.maxAddressLineIndex).joinToString("\n") { address.getAddressLine(it) }
}
