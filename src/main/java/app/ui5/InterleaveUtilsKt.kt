package app.ui5

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

// Alternates the characters of a and b; a may be at most one character longer than b.
fun interleave(a: String, b: String): String {
    val length = a.length - b.length
    // a must be the same length as b or exactly one longer. For example, "abc" and "xy" give
    // "axbyc".
    if (length < 0 || length > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val sb = StringBuilder(a.length + b.length)
    val len = a.length
    for (i in 0 until len) {
        sb.append(a[i])
        // When a is one longer, its last character has no partner in b and is appended alone.
        if (b.length > i) {
            sb.append(b[i])
        }
    }
    return sb.toString()
}

// Sends the parameters as a form-encoded POST body.
suspend fun executeQuery(client: HttpClient, urlString: String, parameters: Parameters): HttpResponse {
    val block: HttpRequestBuilder.() -> Unit = {}
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    builder.setBody(FormDataContent(parameters))
    builder.url(urlString)
    block(builder)
    return HttpStatement(builder, client).execute()
}
