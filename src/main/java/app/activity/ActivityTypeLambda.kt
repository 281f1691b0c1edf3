/*
 * Loads one page of activity types by obtaining the API for the given endpoint and calling its
 * page loader.
 */
package app.activity

import app.api.ActivityTypeApi
import app.endpoints.Endpoint
import app.endpoints.Endpoints

class ActivityTypeLambda(val endpoint: Endpoint) : suspend (Int) -> Any? {

    override suspend fun invoke(page: Int): Any? {
        val activityTypeApi = Endpoints.obtain(endpoint) as ActivityTypeApi
        return activityTypeApi.loadActivityTypePage(page)
    }
}
