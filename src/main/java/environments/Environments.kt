package environments

import app.data.models.Environment

/**
 * The GHS server environments the app knows. The default one is the production domain the code
 * names ("company.example"); its client credentials are not in the sources, so they are neutral
 * placeholders here.
 */
object Environments {
    const val DEFAULT_DOMAIN = "company.example"

    fun defaultEnvironment(): Environment =
        Environment(domain = DEFAULT_DOMAIN, clientId = "client-id", clientSecret = "client-secret")
}
