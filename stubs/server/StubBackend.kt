// Stand-in for the app's own backend, the GHS API server, which can't be had here. A small
// working HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) with only the endpoints the
// app's sign-in and account code calls (app.api.AuthApi, AuthApi2, UserApi): sign-up creates and
// stores a user with its password, sign-in checks the stored credentials and hands out a token,
// auth/me and login-options answer from the stored users, a profile update stores the user it is
// sent, and a password reset or FCM token is recorded. Nothing is canned: every answer comes from
// what the app sent before. Tests and the start command start it and point the app at it with the
// system property `api.base.url` (see app.di.ApiModule).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class StubBackend private constructor(private val server: HttpServer) {

    /** The address to point the app at, e.g. "http://127.0.0.1:41234/". */
    val baseUrl: String
        get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    // ---- what the app has sent ----

    /** A signed-in session: the user it belongs to, its tokens and what the app sent with it. */
    data class Session(
        val userId: Long,
        val token: String,
        val refreshToken: String,
        val expiresAt: Long,
        val sent: Map<String, String>,
    )

    private val lock = Any()
    private var nextUserId = 1L
    private val users = LinkedHashMap<Long, JsonObject>()
    private val passwords = HashMap<Long, String>()
    private val sessions = ArrayList<Session>()
    private val passwordResets = ArrayList<String>()
    private val fcmTokens = HashMap<Long, String>()
    private val executor = Executors.newCachedThreadPool()

    /** The stored users, as the app last sent them (with their ids, without passwords). */
    fun users(): List<JsonObject> = synchronized(lock) { users.values.toList() }

    /** The stored user with this e-mail, or null. */
    fun user(email: String): JsonObject? = synchronized(lock) { findByEmail(email)?.let { users[it] } }

    /** The sessions handed out so far, oldest first. */
    fun sessions(): List<Session> = synchronized(lock) { sessions.toList() }

    /** The e-mail addresses a password reset was asked for, in order. */
    fun passwordResets(): List<String> = synchronized(lock) { passwordResets.toList() }

    /** The FCM token registered for the user with this id, or null. */
    fun fcmToken(userId: Long): String? = synchronized(lock) { fcmTokens[userId] }

    // ---- HTTP ----

    private class Answer(val status: Int, val body: JsonElement?, val file: StoredFile? = null)

    private fun ok(body: JsonElement) = Answer(200, body)
    private fun noContent() = Answer(204, null)

    private fun error(status: Int, title: String, message: String, errors: Map<String, String> = emptyMap()) =
        Answer(status, buildJsonObject {
            put("message_title", title)
            put("message", message)
            put("error", message)
            if (errors.isNotEmpty()) putJsonObject("errors") {
                errors.forEach { (field, text) -> putJsonArray(field) { add(JsonPrimitive(text)) } }
            }
        })

    private fun invalid(errors: Map<String, String>) =
        error(422, "Unprocessable Entity", "The given data was invalid.", errors)

    private fun unauthorised() = error(401, "Unauthorized", "Unauthenticated.")

    private fun handle(exchange: HttpExchange) {
        val answer = try {
            val path = exchange.requestURI.path.trimStart('/')
            val bytes = exchange.requestBody.readBytes().also { exchange.setAttribute("bytes", it) }
            val body = bytes.toString(Charsets.UTF_8)
            synchronized(lock) { route(exchange.requestMethod, path, body, exchange) }
        } catch (e: Exception) {
            error(400, "Bad Request", e.message ?: e.toString())
        }
        val bytes = answer.file?.bytes ?: answer.body?.let { json.encodeToString(JsonElement.serializer(), it).toByteArray() }
        (if (answer.file != null) answer.file.contentType else bytes?.let { "application/json" })?.let { exchange.responseHeaders.add("Content-Type", it) }
        exchange.sendResponseHeaders(answer.status, bytes?.size?.toLong() ?: -1L)
        exchange.responseBody.use { out -> bytes?.let(out::write) }
    }

    private fun route(method: String, path: String, body: String, exchange: HttpExchange): Answer {
        overloaded?.let { status -> if (path !in publicPaths) return error(status, "Unavailable", "The server is busy.") }
        val userPath = Regex("api/v3\\.5/users/(\\d+)").matchEntire(path)
        return when {
            method == "POST" && path == "api/v3.5/users" -> signUp(jsonBody(body))
            method == "PUT" && userPath != null ->
                updateUser(userPath.groupValues[1].toLong(), jsonBody(body), bearer(exchange))
            method == "POST" && path == "api/v3.5/auth/token" -> token(form(body))
            method == "GET" && path == "api/v3.5/auth/me" ->
                bearer(exchange)?.let { ok(users.getValue(it.userId)) } ?: unauthorised()
            method == "POST" && path == "api/v3.6/auth/login-options" -> loginOptions(form(body))
            method == "POST" && path == "api/v3.5/auth/reset-password" -> resetPassword(jsonBody(body))
            method == "PUT" && path == "api/v3.6/auth/fcm" -> registerFcm(jsonBody(body), bearer(exchange))
            method == "POST" && path == "api/v3.5/events" -> reportEvent(jsonBody(body), bearer(exchange))
            method == "POST" && path == "api/v3.6/nps/result" -> npsResult(form(body), bearer(exchange))
            path.startsWith("api/v3.6/shared-mobile-devices/") -> sharedDevices(method, path, bearer(exchange))
            startRoute(path) -> start(method, path, body, bearer(exchange))
            method == "GET" && path in availablePaths -> available(path, bearer(exchange))
            method == "GET" && path == "api/v3.6/activitytypes" -> activityTypes(bearer(exchange))
            vbttnPath.matches(path) -> vbttn(method, vbttnPath.matchEntire(path)!!.groupValues[1].toLong(), body, bearer(exchange))
            method == "POST" && manualCheckInPath.matches(path) ->
                manualCheckIn(manualCheckInPath.matchEntire(path)!!.groupValues[1].toLong(), jsonBody(body), bearer(exchange))
            trackingRoute(method, path) -> tracking(method, path, body, bearer(exchange), exchange.getAttribute("bytes") as ByteArray, exchange.requestHeaders.getFirst("Content-Type"))
            method == "POST" && path == "api/v3.6/support/contact" -> contactSupport(jsonBody(body), bearer(exchange))
            method == "POST" && creditPath.matches(path) ->
                checkPurchase(creditPath.matchEntire(path)!!.groupValues[1].toLong(), jsonBody(body), bearer(exchange))
            isTabPath(path) -> tabRoute(method, path, body, bearer(exchange))
            method == "GET" && supervisorsPath.matches(path) -> supervisors(supervisorsPath.matchEntire(path)!!.groupValues, exchange)
            contactPaths.any { it.matches(path) } -> contacts(method, path, body, bearer(exchange))
            else -> error(404, "Not Found", "No endpoint $method /$path.")
        }
    }

    // ---- the tab home's endpoints: the user's tasks ----

    // One store with the tracking and start sections': an activity created here is the one tracked there.
    private var nextActivityId = 1L
    private val activities get() = trackedActivities

    private fun storeActivity(id: Long, userId: Long, sent: JsonObject): JsonObject =
        JsonObject(sent + ("id" to JsonPrimitive(id)) + ("user_id" to JsonPrimitive(userId))).also { activities[id] = it }

    private fun ownActivities(userId: Long) = activities.values.filter { it.long("user_id") == userId }

    private fun JsonObject.long(key: String): Long? = string(key)?.toLongOrNull()

    private val userActivitiesPath = Regex("api/v3\\.6/users/(\\d+)/activities(/planned|/favourites)?")

    private fun isTabPath(path: String) = userActivitiesPath.matches(path)

    /**
     * POST users/{id}/activities stores the activity (task) it is sent under a new id, with the
     * activities the app PUTs (GET, PUT and DELETE activities/{id} are tracking's); GET
     * users/{id}/activities/planned and /favourites answer the user's planned and favourite ones,
     * /latest the one that started last (none: no content).
     */
    private fun tabRoute(method: String, path: String, body: String, session: Session?): Answer {
        val userActivities = userActivitiesPath.matchEntire(path)!!
        if (session == null) return unauthorised()
        val userId = userActivities.groupValues[1].toLong()
        if (userId != session.userId) return error(403, "Forbidden", "This action is unauthorized.")
        val own = ownActivities(userId)
        return when {
            method == "POST" && userActivities.groupValues[2].isEmpty() -> Answer(201, storeActivity(nextActivityId++, userId, jsonBody(body)))
            method == "GET" && userActivities.groupValues[2] == "/planned" -> ok(JsonArray(own.filter { it.flag("is_planned") }))
            method == "GET" && userActivities.groupValues[2] == "/favourites" -> ok(JsonArray(own.filter { it.flag("is_favourite") }))
            method == "GET" && userActivities.groupValues[2] == "/latest" ->
                own.filter { it.string("start_time") != null }.maxByOrNull { it.string("start_time")!! }?.let { ok(it) } ?: noContent()
            else -> notFound(method, path)
        }
    }

    /** A flag as the app sends it: true, or 1 (BooleanIntCodec). */
    private fun JsonObject.flag(key: String): Boolean =
        (this[key] as? JsonPrimitive)?.content.let { it == "true" || it == "1" }

    private fun notFound(method: String, path: String) = error(404, "Not Found", "No endpoint $method /$path.")

    // ---- endpoints ----

    /** POST api/v3.5/users: stores the user it is sent, with its password, under a new id. */
    private fun signUp(sent: JsonObject): Answer {
        val email = sent.string("email")
        val password = sent.string("password")
        val missing = buildMap {
            if (email.isNullOrBlank()) put("email", "The email field is required.")
            if (password.isNullOrBlank()) put("password", "The password field is required.")
        }
        if (missing.isNotEmpty()) return invalid(missing)
        if (findByEmail(email!!) != null) return invalid(mapOf("email" to "The email has already been taken."))
        val id = nextUserId++
        val user = JsonObject(sent - "password" + ("id" to JsonPrimitive(id)))
        users[id] = user
        passwords[id] = password!!
        return Answer(201, user)
    }

    /** PUT api/v3.5/users/{id}: the signed-in user changes the fields of their stored record that are sent. */
    private fun updateUser(id: Long, sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        if (session.userId != id) return error(403, "Forbidden", "This action is unauthorized.")
        val stored = users[id] ?: return error(404, "Not Found", "No user $id.")
        val email = sent.string("email") ?: stored.string("email")
        val other = email?.let(::findByEmail)
        if (other != null && other != id) return invalid(mapOf("email" to "The email has already been taken."))
        sent.string("password")?.takeIf { it.isNotBlank() }?.let { passwords[id] = it }
        val user = JsonObject(stored + sent - "password" + ("id" to JsonPrimitive(id)))
        users[id] = user
        return ok(user)
    }

    /**
     * POST api/v3.5/auth/token (a form). A password sign-in (identifier and password, or the OAuth
     * password grant's username and password) checks the stored credentials; a refresh_token grant
     * swaps a refresh token handed out before. Either answers new tokens.
     */
    private fun token(sent: Map<String, String>): Answer {
        val grant = sent["grant_type"]
        if (grant == "refresh_token") {
            val old = sessions.lastOrNull { it.refreshToken == sent["refresh_token"] } ?: return unauthorised()
            sessions.remove(old)
            return ok(authResponse(newSession(old.userId, sent)))
        }
        if (grant != null && grant != "password") {
            return error(400, "Bad Request", "The grant type $grant is not supported.")
        }
        val identifier = sent["identifier"] ?: sent["username"]
        val password = sent["password"]
        val missing = buildMap {
            if (identifier.isNullOrBlank()) put("identifier", "The identifier field is required.")
            if (password.isNullOrBlank()) put("password", "The password field is required.")
        }
        if (missing.isNotEmpty()) return invalid(missing)
        val id = findByEmail(identifier!!)
        if (id == null || passwords[id] != password) {
            return error(401, "Unauthorized", "These credentials do not match our records.")
        }
        sent["fcm_token"]?.takeIf { it.isNotBlank() }?.let { fcmTokens[id] = it }
        return ok(authResponse(newSession(id, sent)))
    }

    private fun newSession(userId: Long, sent: Map<String, String>): Session {
        val expiresIn = 3600L
        val session = Session(
            userId = userId,
            token = UUID.randomUUID().toString(),
            refreshToken = UUID.randomUUID().toString(),
            expiresAt = System.currentTimeMillis() / 1000 + expiresIn,
            sent = sent - "password" - "client_secret",
        )
        sessions += session
        return session
    }

    private fun authResponse(session: Session): JsonObject = buildJsonObject {
        put("tokenType", "Bearer")
        put("token", session.token)
        put("expiresAt", session.expiresAt)
        put("expiresInSeconds", session.expiresAt - System.currentTimeMillis() / 1000)
        put("refreshToken", session.refreshToken)
        put("refreshExpiresAt", session.expiresAt + 30L * 24 * 3600)
        users[session.userId]?.get("organisations")?.let { put("organisations", it) }
    }

    /** POST api/v3.6/auth/login-options (a form): how the user with this e-mail can sign in. */
    private fun loginOptions(sent: Map<String, String>): Answer {
        val identifier = sent["identifier"]
        if (identifier.isNullOrBlank()) return invalid(mapOf("identifier" to "The identifier field is required."))
        val id = findByEmail(identifier) ?: return error(404, "Not Found", "No account uses $identifier.")
        val user = users.getValue(id)
        val theme = (user["organisations"] as? JsonArray)?.firstOrNull()?.let { (it as? JsonObject)?.get("theme") }
        return ok(buildJsonObject {
            putJsonArray("options") { if (passwords[id] != null) add(JsonPrimitive("password")) }
            put("theme", theme ?: JsonNull)
        })
    }

    /** POST api/v3.5/auth/reset-password (JSON {email}): records the request for a known user. */
    private fun resetPassword(sent: JsonObject): Answer {
        val email = sent.string("email")
        if (email.isNullOrBlank()) return invalid(mapOf("email" to "The email field is required."))
        if (findByEmail(email) == null) return invalid(mapOf("email" to "We can't find a user with that email address."))
        passwordResets += email
        return noContent()
    }

    /** PUT api/v3.6/auth/fcm (JSON {token}): stores the signed-in user's FCM token. */
    private fun registerFcm(sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        val token = sent.string("token")
        if (token.isNullOrBlank()) return invalid(mapOf("token" to "The token field is required."))
        fcmTokens[session.userId] = token
        return noContent()
    }

    // ---- app events and NPS survey results ----

    private val events = ArrayList<JsonObject>()
    private val npsResults = ArrayList<Map<String, String>>()

    /** The app events reported so far, as the app sent them, oldest first. */
    fun events(): List<JsonObject> = synchronized(lock) { events.toList() }

    /** The NPS survey results sent so far (the form's fields), oldest first. */
    fun npsResults(): List<Map<String, String>> = synchronized(lock) { npsResults.toList() }

    /** POST api/v3.5/events: records the event the signed-in user's app reports. */
    private fun reportEvent(sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        if (sent.string("type").isNullOrBlank()) return invalid(mapOf("type" to "The type field is required."))
        events += sent
        return noContent()
    }

    /** POST api/v3.6/nps/result: records the survey result (score, comment, make, model form fields). */
    private fun npsResult(sent: Map<String, String>, session: Session?): Answer {
        if (session == null) return unauthorised()
        if (sent["score"]?.toIntOrNull() == null) return invalid(mapOf("score" to "The score field is required."))
        npsResults += sent
        return noContent()
    }

    // ---- shared mobile devices ----

    private val sharedDevices = LinkedHashMap<Long, JsonObject>()
    private val assignedTo = HashMap<Long, Long>()

    /** Adds a shared device to the account's pool, as an administrator does on the web. */
    fun addSharedDevice(device: JsonObject) = synchronized(lock) {
        sharedDevices[device.getValue("id").jsonPrimitive.content.toLong()] = device
    }

    /** Gives the device to the user with this id, as that user's phone does. */
    fun assign(deviceId: Long, userId: Long) = synchronized(lock) { assignedTo[deviceId] = userId }

    /** The id of the device assigned to the user with this id, or null. */
    fun sharedDeviceOf(userId: Long): Long? = synchronized(lock) { assignedTo.entries.firstOrNull { it.value == userId }?.key }

    /**
     * GET available: the devices nobody has; POST {id}/assign: gives the signed-in user that device
     * (and no other); POST unassign: takes back the signed-in user's device.
     */
    private fun sharedDevices(method: String, path: String, session: Session?): Answer {
        if (session == null) return unauthorised()
        val action = path.removePrefix("api/v3.6/shared-mobile-devices/")
        val assign = Regex("(\\d+)/assign").matchEntire(action)
        return when {
            method == "GET" && action == "available" ->
                ok(JsonArray(sharedDevices.filterKeys { it !in assignedTo }.values.toList()))
            method == "POST" && assign != null -> {
                val id = assign.groupValues[1].toLong()
                if (id !in sharedDevices) return error(404, "Not Found", "No shared device $id.")
                if (assignedTo[id].let { it != null && it != session.userId }) {
                    return invalid(mapOf("id" to "The device is already assigned."))
                }
                assignedTo.values.removeAll { it == session.userId }
                assignedTo[id] = session.userId
                noContent()
            }
            method == "POST" && action == "unassign" ->
                if (assignedTo.values.removeAll { it == session.userId }) noContent()
                else error(404, "Not Found", "No shared device is assigned to this user.")
            else -> error(404, "Not Found", "No endpoint $method /$path.")
        }
    }

    // ---- tracking: tracking warnings, activity updates, alert classifications, check-in photos ----

    private val trackingWarnings = ArrayList<JsonObject>()
    private var overloaded: Int? = null
    private val publicPaths = setOf("api/v3.5/auth/token", "api/v3.5/users")

    /** The tracking warnings sent so far, oldest first, each with its activity's id ("activity"). */
    fun trackingWarnings(): List<JsonObject> = synchronized(lock) { trackingWarnings.toList() }

    /** Answers every signed-in call with [status] (429, 503…) as an overloaded server does, until given null. */
    fun overload(status: Int?) = synchronized(lock) { overloaded = status }

    private val trackingPaths = listOf(
        Regex("api/v3\\.5/activities/(\\d+)/tracking-warning"),
        Regex("api/v3\\.6/activities/(\\d+)"),
        Regex("api/v3\\.6/activities/(\\d+)/alert-classification"),
        Regex("api/v3\\.6/vapor/signed-storage-url"),
        Regex("storage/([0-9a-f-]+)"),
        Regex("api/v3\\.6/activities/(\\d+)/checkins/(\\d+)/attachment"),
        Regex("api/v3\\.5/activities/(\\d+)/checkins/bulk"),
    )

    /** A file put to storage through a signed URL: its type and bytes. */
    class StoredFile(val contentType: String?, val bytes: ByteArray)

    private val signedKeys = HashSet<String>()
    private val storedFiles = HashMap<String, StoredFile>()
    private val attachments = ArrayList<JsonObject>()

    /** The file stored under [key] (PUT to its signed URL), or null. */
    fun storedFile(key: String): StoredFile? = synchronized(lock) { storedFiles[key] }

    /** The attachments registered for check-ins so far, each with its activity ("activity") and check-in ("check_in"). */
    fun attachments(): List<JsonObject> = synchronized(lock) { attachments.toList() }

    private val classifications = ArrayList<JsonObject>()

    /** The alert classifications sent so far, oldest first, each with its activity's id ("activity"). */
    fun classifications(): List<JsonObject> = synchronized(lock) { classifications.toList() }

    private val trackedActivities = LinkedHashMap<Long, JsonObject>()

    /** The activity stored under [id], as the app last sent it (PUT activities/{id}), or null. */
    fun trackedActivity(id: Long): JsonObject? = synchronized(lock) { trackedActivities[id] }

    private val checkIns = LinkedHashMap<Long, MutableList<JsonObject>>()

    /** The check-ins sent for activity [id] so far (POST activities/{id}/checkins/bulk), oldest first. */
    fun checkIns(id: Long): List<JsonObject> = synchronized(lock) { checkIns[id].orEmpty().toList() }

    /** Runs once while the next bulk check-ins are received, before they are answered (as a device that records more meanwhile). */
    @Volatile var whileCheckInsArrive: (() -> Unit)? = null

    private fun trackingRoute(method: String, path: String) = trackingPaths.any { it.matches(path) }

    /**
     * POST activities/{id}/tracking-warning: stores the warning sent for that activity. PUT
     * activities/{id}: stores the activity sent (its status, after a panic) and answers it. POST
     * activities/{id}/alert-classification: stores what the user said an alert was. POST
     * vapor/signed-storage-url hands out a key and the URL to PUT a file to (storage/{key}); POST
     * activities/{id}/checkins/{id}/attachment registers a stored file for a check-in. GET
     * activities/{id} answers the stored activity; POST activities/{id}/checkins/bulk stores the
     * check-ins sent and answers when the activity was last updated before them.
     */
    private fun tracking(method: String, path: String, body: String, session: Session?, bytes: ByteArray, type: String?): Answer {
        val storage = trackingPaths[4].matchEntire(path)
        if (method == "PUT" && storage != null) {
            // A signed URL needs no session: the key handed out is the permission.
            if (storage.groupValues[1] !in signedKeys) return error(403, "Forbidden", "Unknown upload key.")
            storedFiles[storage.groupValues[1]] = StoredFile(type, bytes)
            return Answer(200, null)
        }
        // GET storage/{key} answers the stored file (an attachment's download URL), with no session, as a signed URL.
        if (method == "GET" && storage != null) return storedFiles[storage.groupValues[1]]?.let { Answer(200, null, it) } ?: error(404, "Not Found", "No such file.")
        if (session == null) return unauthorised()
        val warning = trackingPaths[0].matchEntire(path)
        return when {
            method == "POST" && warning != null -> {
                val sent = jsonBody(body)
                if (sent.string("title").isNullOrBlank()) return invalid(mapOf("title" to "The title field is required."))
                trackingWarnings += JsonObject(sent + ("activity" to JsonPrimitive(warning.groupValues[1].toLong())))
                noContent()
            }
            method == "PUT" && trackingPaths[1].matches(path) -> {
                val id = trackingPaths[1].matchEntire(path)!!.groupValues[1].toLong()
                val stored = JsonObject(jsonBody(body) + ("id" to JsonPrimitive(id)) + ("user_id" to JsonPrimitive(session.userId)))
                trackedActivities[id] = stored
                ok(stored)
            }
            method == "DELETE" && trackingPaths[1].matches(path) -> {
                trackedActivities.remove(trackingPaths[1].matchEntire(path)!!.groupValues[1].toLong())
                noContent()
            }
            method == "GET" && trackingPaths[1].matches(path) ->
                trackedActivities[trackingPaths[1].matchEntire(path)!!.groupValues[1].toLong()]?.let { ok(it) }
                    ?: error(404, "Not Found", "No such activity.")
            method == "POST" && trackingPaths[6].matches(path) -> {
                val id = trackingPaths[6].matchEntire(path)!!.groupValues[1].toLong()
                val sent = json.parseToJsonElement(body).jsonArray.map { it.jsonObject }
                checkIns.getOrPut(id) { ArrayList() } += sent
                whileCheckInsArrive?.invoke().also { whileCheckInsArrive = null }
                ok(buildJsonObject { trackedActivities[id]?.get("updated_at")?.let { put("activity_updated_at_before", it) } })
            }
            method == "POST" && trackingPaths[2].matches(path) -> {
                val sent = jsonBody(body)
                if (sent.string("alert_type").isNullOrBlank()) return invalid(mapOf("alert_type" to "The alert type field is required."))
                classifications += JsonObject(sent + ("activity" to JsonPrimitive(trackingPaths[2].matchEntire(path)!!.groupValues[1].toLong())))
                noContent()
            }
            method == "POST" && trackingPaths[3].matches(path) -> {
                val key = UUID.randomUUID().toString()
                signedKeys += key
                ok(buildJsonObject {
                    put("uuid", UUID.randomUUID().toString())
                    put("bucket", "check-ins")
                    put("key", key)
                    put("url", baseUrl + "storage/" + key)
                })
            }
            method == "POST" && trackingPaths[5].matches(path) -> {
                val ids = trackingPaths[5].matchEntire(path)!!.groupValues
                val sent = jsonBody(body)
                val key = sent.string("key")
                if (key == null || key !in storedFiles) return invalid(mapOf("key" to "No file was uploaded under this key."))
                attachments += JsonObject(sent + ("activity" to JsonPrimitive(ids[1].toLong())) + ("check_in" to JsonPrimitive(ids[2].toLong())))
                noContent()
            }
            else -> error(404, "Not Found", "No endpoint $method /$path.")
        }
    }

    // ---- a manual check-in (a panic button's click) ----

    private val manualCheckInPath = Regex("api/v3\\.6/activities/(\\d+)/checkins/manual")

    /**
     * POST activities/{id}/checkins/manual: stores the check-in with the activity's others
     * ([checkIns]) and answers the activity, which must be the signed-in user's, with the check-in.
     */
    private fun manualCheckIn(id: Long, sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        val activity = trackedActivities[id]?.takeIf { it.long("user_id") == session.userId } ?: return error(404, "Not Found", "No activity $id.")
        // The check-in gets an id, and the answered activity names it as its latest (a photo attaches to it).
        val checkIn = JsonObject(sent + ("id" to JsonPrimitive(checkIns.values.sumOf { it.size } + 1L)))
        checkIns.getOrPut(id) { ArrayList() } += checkIn
        return ok(JsonObject(activity + ("checkin" to checkIn)))
    }

    // ---- the user's V.BTTN panic button ----

    private val vbttnPath = Regex("api/v3\\.5/users/(\\d+)/vbttn")

    /** The panic button each user told the server they paired (`{serial_number, type}`), by user id. */
    val vbttns = HashMap<Long, JsonObject>()

    /** PUT users/{id}/vbttn stores the signed-in user's paired button as it is sent; DELETE forgets it. Both answer 204. */
    private fun vbttn(method: String, id: Long, body: String, session: Session?): Answer {
        if (session == null || session.userId != id) return unauthorised()
        when (method) {
            "PUT" -> vbttns[id] = jsonBody(body)
            "DELETE" -> vbttns.remove(id)
            else -> return error(404, "Not Found", "No endpoint $method vbttn.")
        }
        return noContent()
    }

    // ---- starting an activity: the start call and the contacts of the started activity ----

    private val activityContacts = HashMap<Long, MutableList<Long>>()
    private val startPaths = listOf(
        Regex("api/v3\\.6/users/(\\d+)/activities/start"),
        Regex("api/v3\\.5/activities/(\\d+)/contacts"),
        Regex("api/v3\\.6/users/(\\d+)/activities/latest"),
        Regex("api/v3\\.6/users/(\\d+)/activities/panic"),
    )

    /** Whether [activity] is under way: started and not yet complete, cancelled or missed. */
    private fun underWay(activity: JsonObject) = activity.string("status") in setOf("active", "panic", "no_movement", "silent_alert", "alerted")

    /** The activities started so far (users/{id}/activities/start), oldest first, as stored. */
    fun startedActivities(): List<JsonObject> = synchronized(lock) { activities.values.filter { it["started"] != null } }

    /** The ids of the contacts added to activity [id] (activities/{id}/contacts). */
    fun activityContacts(id: Long): List<Long> = synchronized(lock) { activityContacts[id].orEmpty().toList() }

    private fun startRoute(path: String) = startPaths.any { it.matches(path) }

    /**
     * POST users/{id}/activities/start: stores the activity sent for the signed-in user under a new
     * id, now under way (PUT activities/{id} updates it later), and answers it; while another of the
     * user's activities is under way it refuses (error_code activity_ongoing). GET
     * users/{id}/activities/latest answers the user's last started activity. POST activities/{id}/contacts adds
     * a contact (its "contact_id") to a stored activity. POST users/{id}/activities/panic (the quick
     * panic) stores and answers the activity sent, started in panic now (its start time).
     */
    private fun start(method: String, path: String, body: String, session: Session?): Answer {
        if (session == null) return unauthorised()
        val mine = ownActivities(session.userId).filter { it.string("status").let { status -> status != null && status != "inactive" } }
        startPaths[2].matchEntire(path)?.let { match ->
            if (method != "GET" || match.groupValues[1].toLong() != session.userId) return error(403, "Forbidden", "This action is unauthorized.")
            // The one that started last (by start time, else the last one stored).
            return (mine + ownActivities(session.userId).filter { it.string("start_time") != null }).distinct()
                .sortedBy { it.string("start_time").orEmpty() }.lastOrNull()?.let { ok(it) } ?: noContent()
        }
        if (method != "POST") return error(404, "Not Found", "No endpoint $method /$path.")
        startPaths[3].matchEntire(path)?.let { match ->
            if (match.groupValues[1].toLong() != session.userId) return error(403, "Forbidden", "This action is unauthorized.")
            // The app sends no start time: the server stamps it (UTC, as the app's UtcDateCodec reads it).
            val now = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            return ok(storeActivity(nextActivityId++, session.userId, JsonObject(jsonBody(body) + mapOf("started" to JsonPrimitive(true), "status" to JsonPrimitive("panic"), "start_time" to JsonPrimitive(now)))))
        }
        startPaths[0].matchEntire(path)?.let { match ->
            if (match.groupValues[1].toLong() != session.userId) return error(403, "Forbidden", "This action is unauthorized.")
            // One activity at a time: another one under way refuses the start.
            if (mine.any(::underWay)) return Answer(409, buildJsonObject {
                put("message", "Another activity is under way.")
                put("error_code", "activity_ongoing")
            })
            return ok(storeActivity(nextActivityId++, session.userId, JsonObject(jsonBody(body) + mapOf("started" to JsonPrimitive(true), "status" to JsonPrimitive("active")))))
        }
        val id = startPaths[1].matchEntire(path)!!.groupValues[1].toLong()
        if (id !in activities) return error(404, "Not Found", "No activity $id.")
        val contactId = jsonBody(body)["contact_id"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
            ?: return invalid(mapOf("contact_id" to "The contact id field is required."))
        activityContacts.getOrPut(id) { ArrayList() } += contactId
        return noContent()
    }

    // ---- activity types ----

    private val activityTypes = ArrayList<JsonObject>()

    /** Gives the organisation the activity type [type] ("is_quick_start" marks the quick start's), as it does on the web. */
    fun addActivityType(type: JsonObject) = synchronized(lock) { activityTypes += type }

    /** GET activitytypes: the organisation's activity types, all on one page. */
    private fun activityTypes(session: Session?): Answer = if (session == null) unauthorised() else ok(buildJsonObject {
        put("current_page", 1)
        put("last_page", 1)
        put("data", JsonArray(activityTypes.toList()))
    })

    // ---- pre-start options: the organisation's vehicles and GPS devices ----

    private val vehicles = ArrayList<JsonObject>()
    private val gpsDevices = ArrayList<JsonObject>()
    private val availablePaths = setOf("api/v3.5/vehicles/available", "api/v3.5/gpsdevices/available")

    /** Gives the organisation [vehicle] (with its "id"), as it does on the web. */
    fun addVehicle(vehicle: JsonObject) = synchronized(lock) { vehicles += vehicle }

    /** Gives the organisation the GPS device [device] (with its "deviceID"), as it does on the web. */
    fun addGpsDevice(device: JsonObject) = synchronized(lock) { gpsDevices += device }

    /**
     * GET vehicles/available, gpsdevices/available: the organisation's vehicles or GPS devices that
     * no activity under way uses (its vehicle_id, gps_device_id).
     */
    private fun available(path: String, session: Session?): Answer {
        if (session == null) return unauthorised()
        val (all, key, idKey) = if (path.contains("vehicles")) Triple(vehicles, "vehicle_id", "id") else Triple(gpsDevices, "gps_device_id", "deviceID")
        val used = activities.values.filter(::underWay).mapNotNull { it.string(key) }.toSet()
        return ok(JsonArray(all.filter { it.string(idKey) !in used }))
    }

    // ---- support ----

    private val enquiries = ArrayList<JsonObject>()

    /** The messages sent to support, oldest first, each with its sender's user id. */
    fun enquiries(): List<JsonObject> = synchronized(lock) { enquiries.toList() }

    /** POST api/v3.6/support/contact (JSON {subject, message, topic}): records the signed-in user's message. */
    private fun contactSupport(sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        val missing = listOf("subject", "message").filter { sent.string(it).isNullOrBlank() }
        if (missing.isNotEmpty()) return invalid(missing.associateWith { "The $it field is required." })
        enquiries += JsonObject(sent + ("user_id" to JsonPrimitive(session.userId)))
        return noContent()
    }

    // ---- SMS credit purchases ----

    private val creditPath = Regex("api/v3\\.5/users/(\\d+)/credit/android")
    private val purchaseChecks = ArrayList<JsonObject>()

    /** The store purchases sent to the purchase check, oldest first, each with its user's id. */
    fun purchaseChecks(): List<JsonObject> = synchronized(lock) { purchaseChecks.toList() }

    /**
     * POST api/v3.5/users/{id}/credit/android (JSON {data, signature}: the store's purchase and its
     * signature), the purchase check. Crediting needs the signature verified with the app's key at
     * the store, which this server doesn't have: every purchase is recorded and refused.
     */
    private fun checkPurchase(id: Long, sent: JsonObject, session: Session?): Answer {
        if (session == null) return unauthorised()
        if (session.userId != id) return error(403, "Forbidden", "This action is unauthorized.")
        purchaseChecks += JsonObject(sent + ("user_id" to JsonPrimitive(id)))
        return error(422, "Unprocessable Entity", "The purchase could not be verified.")
    }

    // ---- supervisors: a user's team leaders and call centre ----

    private val teamLeaders = HashMap<Long, MutableList<JsonObject>>()
    private val callCentres = HashMap<Long, JsonObject>()
    private val supervisorsPath = Regex("api/v3\\.5/users/(\\d+)/(teamleaders|callcentre)")

    /** Makes [leader] a team leader of the user with this id, as their organisation does on the web. */
    fun addTeamLeader(userId: Long, leader: JsonObject) = synchronized(lock) { teamLeaders.getOrPut(userId, ::ArrayList) += leader }

    /** Gives the user with this id [callCentre] as their call centre, as their organisation does on the web. */
    fun setCallCentre(userId: Long, callCentre: JsonObject) = synchronized(lock) { callCentres[userId] = callCentre }

    /**
     * GET users/{id}/teamleaders?page=N: that page of the user's team leaders, TEAM_LEADERS_PAGE
     * a page; GET users/{id}/callcentre: the user's call centre, 204 when they have none. Only the
     * user themself may ask.
     */
    private fun supervisors(groups: List<String>, exchange: HttpExchange): Answer {
        val userId = groups[1].toLong()
        if (bearer(exchange)?.userId != userId) return unauthorised()
        if (groups[2] == "callcentre") return callCentres[userId]?.let(::ok) ?: noContent()
        val all = teamLeaders[userId].orEmpty()
        val page = Regex("(?:^|&)page=(\\d+)").find(exchange.requestURI.query.orEmpty())?.groupValues?.get(1)?.toInt() ?: 1
        val lastPage = maxOf(1, (all.size + TEAM_LEADERS_PAGE - 1) / TEAM_LEADERS_PAGE)
        return ok(buildJsonObject {
            put("current_page", page)
            put("last_page", lastPage)
            put("total", all.size)
            put("data", JsonArray(all.drop((page - 1) * TEAM_LEADERS_PAGE).take(TEAM_LEADERS_PAGE)))
        })
    }

    // ---- organisations (the home tab) ----

    /**
     * Makes the user with this id a member of [organisation] (its features, settings and billing
     * status, as the organisation's administrator sets them on the web): their stored record, which
     * auth/me answers, lists it first.
     */
    fun joinOrganisation(userId: Long, organisation: JsonObject) = synchronized(lock) {
        val user = users.getValue(userId)
        val others = (user["organisations"] as? JsonArray).orEmpty()
        users[userId] = JsonObject(user + ("organisations" to JsonArray(listOf(organisation) + others)))
    }

    // ---- contacts: a user's contacts ----

    private var nextContactId = 1L
    private val contacts = LinkedHashMap<Long, JsonObject>()
    private val contactOwners = HashMap<Long, Long>()
    private val contactPaths = listOf(Regex("api/v3\\.5/users/(\\d+)/contacts"), Regex("api/v3\\.5/contacts/(\\d+)"))

    /** The contacts of the user with this id, as stored (with their ids), oldest first. */
    fun contacts(userId: Long): List<JsonObject> = synchronized(lock) { contacts.filterKeys { contactOwners[it] == userId }.values.toList() }

    /** Stores [contact] as one of the user's contacts under a new id, as the app's POST does, and gives that id. */
    fun addContact(userId: Long, contact: JsonObject): Long = synchronized(lock) {
        val id = nextContactId++
        contacts[id] = JsonObject(contact + ("id" to JsonPrimitive(id)))
        contactOwners[id] = userId
        id
    }

    /**
     * GET users/{id}/contacts: the user's contacts; POST users/{id}/contacts stores the contact sent
     * under a new id and answers it. PUT contacts/{id} replaces a stored contact with the one sent
     * (its id kept) and answers it; DELETE contacts/{id} removes it. Only the user themself may ask.
     */
    private fun contacts(method: String, path: String, body: String, session: Session?): Answer {
        if (session == null) return unauthorised()
        contactPaths[0].matchEntire(path)?.let { match ->
            if (match.groupValues[1].toLong() != session.userId) return error(403, "Forbidden", "This action is unauthorized.")
            return when (method) {
                "GET" -> ok(JsonArray(contacts(session.userId)))
                "POST" -> ok(contacts.getValue(addContact(session.userId, jsonBody(body))))
                else -> error(404, "Not Found", "No endpoint $method /$path.")
            }
        }
        val id = contactPaths[1].matchEntire(path)!!.groupValues[1].toLong()
        if (contactOwners[id] != session.userId) return error(404, "Not Found", "No contact $id.")
        return when (method) {
            "PUT" -> ok(JsonObject(jsonBody(body) + ("id" to JsonPrimitive(id))).also { contacts[id] = it })
            "DELETE" -> { contacts.remove(id); contactOwners.remove(id); noContent() }
            else -> error(404, "Not Found", "No endpoint $method /$path.")
        }
    }

    // ---- helpers ----

    private fun findByEmail(email: String): Long? =
        users.entries.firstOrNull { it.value.string("email").equals(email.trim(), ignoreCase = true) }?.key

    private fun bearer(exchange: HttpExchange): Session? {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: return null
        val token = header.removePrefix("Bearer ").trim()
        val now = System.currentTimeMillis() / 1000
        return sessions.lastOrNull { it.token == token && it.expiresAt > now }
    }

    private fun jsonBody(body: String): JsonObject =
        if (body.isBlank()) JsonObject(emptyMap()) else json.parseToJsonElement(body) as JsonObject

    private fun form(body: String): Map<String, String> =
        body.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun JsonObject.string(key: String): String? =
        (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

    companion object {
        private val json = Json { prettyPrint = false }

        /** How many team leaders a page holds. */
        const val TEAM_LEADERS_PAGE = 2

        /** Starts a server on 127.0.0.1 at [port] (0: any free port). */
        fun start(port: Int = 0): StubBackend {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val backend = StubBackend(server)
            server.createContext("/") { backend.handle(it) }
            server.executor = backend.executor
            server.start()
            return backend
        }

        /** Runs the server on its own: `StubBackend [port]` prints its base URL and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = start(args.firstOrNull()?.toInt() ?: 0)
            println("Stub backend at ${backend.baseUrl}")
        }
    }
}
