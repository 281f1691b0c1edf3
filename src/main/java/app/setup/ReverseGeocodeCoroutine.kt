/*
 * Looks up an address for latLng and stores it in addressState; a null position or a null lookup
 * result changes nothing.
 */
package app.setup

import C0.i0_2

suspend fun reverseGeocodeCoroutine(
    repo: SaveRouteUseCase,
    latLng: i0_2<Pair<Double, Double>?>,
    addressState: i0_2<String?>
) {
    val (lat, lng) = latLng.value ?: return
    repo.placesRepository.reverseGeocode(lat, lng)
        ?.also { address ->
            addressState.value = address
        }
}
