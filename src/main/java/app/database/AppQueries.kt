/*
 * Exposes two Query objects, tasks and results, each built on the same driver that the ValueStore
 * base also receives.
 */
package app.database

import app.data.location.Query
import app.helpers.ValueStore
import app.navigation.NavigationHost

class AppQueries(
    driver: NavigationHost,
) : ValueStore(driver) {
    val tasks: Query =
        Query(
            driver = driver,
        )
    val results: Query =
        Query(
            driver = driver,
        )
}
