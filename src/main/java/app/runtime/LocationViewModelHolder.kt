package app.runtime

import app.chooselocation.ChosenLocation
import geocoding.AddressLookup

/** What the map picker's view model receives: the caller's earlier choice ([result], if any) and the lookup of a position's address. */
class LocationViewModelHolder(val result: ChosenLocation?, val messagingCache: AddressLookup)
