/*
 * Checks the payment screen against a local Backend. An account is created with a given SMS credit
 * and signed in, and a purchase is fed straight to the view model's billing client. The server's
 * purchase checks and user record then show that a purchase it cannot verify is sent for checking
 * but credits nothing, while the screen keeps the old balance.
 */
package com.belvitra.payment

import com.belvitra.Backend
import com.belvitra.Screen
import com.belvitra.settings.Settings
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = Backend()

    @After
    fun stop() = backend.close()

    /** Creates the account on the server with [credits] SMS credits on its record, then signs it in. */
    private fun signInWithCredits(credits: Int) {
        // The credit is set directly in the user record sent to the server; 12 here appears on
        // screen as "SMS credits: 12".
        val body = """{"email":"sam@example.org","password":"secret123","smsCredit":$credits}"""
        val request = HttpRequest.newBuilder(URI.create(backend.server.baseUrl + "api/v3.5/users"))
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build()
        HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding())
        // Sign-in comes after creation so the app loads the record with its credit.
        Settings.signIn(backend)
    }

    @Test
    fun aPurchaseTheServerCantVerifyIsNotCreditedAndShowsTheError() {
        signInWithCredits(12)
        val activity = Screen.start(PaymentActivity::class.java).get()
        assertTrue(Screen.texts(activity).containsAll(listOf("Payment", "SMS credits: 12")))

        // The store reports a purchase (only a test can: the stand-in store sells nothing).
        val purchase = """{"productId":"sms.credits","purchaseToken":"token-1","purchaseState":1}"""
        // Hands the purchase JSON and a signature string to the billing client as the store's
        // answer.
        activity.viewModel.billingClient.purchase(purchase, "c2lnbmF0dXJl")

        Screen.waitFor { Screen.texts(activity).contains("Failed to purchase credits, please try again") }
        // single() fails unless exactly one check reached the server.
        val check = backend.server.purchaseChecks().single()
        // The server received the purchase JSON and the signature unchanged, under data and
        // signature.
        assertEquals(listOf(purchase, "c2lnbmF0dXJl"), listOf("data", "signature").map { check.getValue(it).jsonPrimitive.content })
        // The record still reads 12, so nothing was credited.
        assertEquals("12", backend.server.user("sam@example.org")!!.getValue("smsCredit").jsonPrimitive.content)
        assertTrue(Screen.texts(activity).contains("SMS credits: 12"))
    }

    @Test
    fun backClosesTheScreen() {
        signInWithCredits(0)
        val activity = Screen.start(PaymentActivity::class.java).get()

        Screen.click(activity, "Back")

        // Polled, since the screen may finish after the click returns.
        Screen.waitFor { activity.isFinishing }
    }
}
