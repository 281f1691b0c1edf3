/*
 * Loads one page of activity categories by obtaining the API for the given endpoint and calling
 * its page loader.
 */
package app.activity

import app.api.ActivityCategoryApi
import app.endpoints.Endpoint
import app.endpoints.Endpoints

class ActivityCategoryLambda(val endpoint: Endpoint) : suspend (Int) -> Any? {

    override suspend fun invoke(page: Int): Any? {
        val activityCategoryApi = Endpoints.obtain(endpoint) as ActivityCategoryApi
        return activityCategoryApi.loadActivityCategoryPage(page)
    }
}
