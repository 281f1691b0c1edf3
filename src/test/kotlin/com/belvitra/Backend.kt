package com.belvitra

import android.content.Context
import app.auth.AuthToken
import app.di.ApiModule
import app.di.AppComponent
import dagger.hilt.EntryPoints
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import stubs.server.StubBackend
import java.net.URI
import java.net.URLEncoder
import kotlinx.serialization.json.long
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

    /** Creates an account and signs it in on the server; the app's preferences then hold the session's token, as after a sign-in. */
    fun signIn(email: String, password: String) {
        signUp(email, password)
        val token = token(email, password)
        EntryPoints.get(ApplicationProvider.getApplicationContext<Context>(), AppComponent::class.java)
            .ghsPreferences.get().authToken = AuthToken(token)
    }

    /** Signs in as the app does (auth/token) and answers the session's token. */
    fun token(email: String, password: String): String {
        val form = "identifier=${URLEncoder.encode(email, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
        val answer = send(HttpRequest.newBuilder(url("api/v3.5/auth/token")).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)))
        return Json.parseToJsonElement(answer).jsonObject.getValue("token").jsonPrimitive.content
    }

    /** Stores an activity (a task) for the user, as the app sends one (POST users/{id}/activities); answers its id. */
    fun createActivity(email: String, password: String, activity: String): Long {
        val userId = server.user(email)!!.getValue("id").jsonPrimitive.long
        val answer = send(HttpRequest.newBuilder(url("api/v3.6/users/$userId/activities"))
            .header("Authorization", "Bearer ${token(email, password)}").header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(activity)))
        return Json.parseToJsonElement(answer).jsonObject.getValue("id").jsonPrimitive.long
    }

    /** Stores a file as the app uploads one (a signed storage URL, then PUT there); answers the URL it is stored at. */
    fun storeFile(email: String, password: String, bytes: ByteArray, type: String): String {
        val signed = send(HttpRequest.newBuilder(url("api/v3.6/vapor/signed-storage-url"))
            .header("Authorization", "Bearer ${token(email, password)}").POST(HttpRequest.BodyPublishers.noBody()))
        val fileUrl = Json.parseToJsonElement(signed).jsonObject.getValue("url").jsonPrimitive.content
        send(HttpRequest.newBuilder(URI.create(fileUrl)).header("Content-Type", type).PUT(HttpRequest.BodyPublishers.ofByteArray(bytes)))
        return fileUrl
    }

    private fun url(path: String) = URI.create(server.baseUrl.trimEnd('/') + "/" + path)

    private fun send(request: HttpRequest.Builder): String =
        HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()

    override fun close() {
        server.stop()
        System.clearProperty(ApiModule.BASE_URL_PROPERTY)
    }
}
