package app.ui5

/**
 * The addresses of the GHS services: each service lives on its own subdomain of the environment's
 * domain, e.g. subdomainUrl("login", "company.example") is "https://login.company.example".
 */
object Urls {
    fun subdomainUrl(subdomain: String, domain: String): String = "https://$subdomain.$domain"
}
