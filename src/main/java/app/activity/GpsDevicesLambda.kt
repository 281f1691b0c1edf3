/*
 * Fetches the available GPS devices by obtaining the home-safe API for the misc endpoint and
 * calling it.
 */
package app.activity

import app.api.HomeSafeApi
import app.endpoints.Endpoint
import app.endpoints.Endpoints

class GpsDevicesLambda(val miscEndpoint: Endpoint) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val homeSafeApi = Endpoints.obtain(miscEndpoint) as HomeSafeApi
        return homeSafeApi.getAvailableGpsDevices()
    }
}
