package com.belvitra

import app.di.ApiModule
import stubs.server.StubBackend
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Starts the stub backend and points the app at it through its setting. */
class Backend : AutoCloseable {
    val server: StubBackend = StubBackend.start()

    init {
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.baseUrl)
    }

    /** Creates an account on the server as sign-up does; answers the HTTP status. */
    fun signUp(email: String, password: String): Int {
        val body = """{"email":"$email","password":"$password","first_name":"Sam","last_name":"Lee"}"""
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl.trimEnd('/') + "/api/v3.5/users"))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body)).build()
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode()
    }

    override fun close() {
        server.stop()
        System.clearProperty(ApiModule.BASE_URL_PROPERTY)
    }
}
