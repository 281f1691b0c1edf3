package app.di

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.EnvironmentRepository
import app.api.AuthApi
import app.api.AuthApi2
import app.api.UserApi
import app.auth.GhsPreferences
import app.data.models.Environment
import app.network.AuthHeaderInterceptor
import app.ui5.Urls
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The GHS API: one ktor client (OkHttp engine) that every API class calls through.
 * - Each request goes to the current environment's login server (its login domain, else the
 *   "login" subdomain of its domain), unless the setting [BASE_URL_PROPERTY] points the app
 *   elsewhere (the stub backend on this machine, in tests and the start command).
 * - AuthHeaderInterceptor adds the app's headers and the bearer token stored in GhsPreferences,
 *   and stops calls to private paths while nobody is signed in.
 * - Bodies are JSON; an error status throws ResponseException, which the API classes turn into
 *   ApiError.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * The setting that points the app at another server: the JVM system property `api.base.url`
     * (e.g. `http://127.0.0.1:8080/`). When it is unset the environment's URL is used.
     */
    const val BASE_URL_PROPERTY = "api.base.url"

    /** The base URL of the API for [environment]: the setting if set, else the code's host. */
    fun baseUrl(environment: Environment): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: (environment.loginDomain?.let { "https://$it" } ?: Urls.subdomainUrl("login", environment.domain))

    /** Reads what the server sends and leaves out what it doesn't know. */
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        serializersModule = RiskAssessmentModule.serializers
    }

    /** Names the device's id (Settings.Secure.ANDROID_ID), sent with sign-ins and every call. */
    const val DEVICE_ID = "deviceId"

    @SuppressLint("HardwareIds")
    @Provides
    @Named(DEVICE_ID)
    fun deviceId(@ApplicationContext context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    private fun userAgent(context: Context): String {
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        return "${context.packageName}/${version ?: "0"} (Android ${Build.VERSION.RELEASE})"
    }

    @Provides
    @Singleton
    fun httpClient(
        @ApplicationContext context: Context,
        ghsPreferences: GhsPreferences,
        environmentRepository: EnvironmentRepository,
    ): HttpClient {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(ghsPreferences, userAgent(context), deviceId(context)))
            .build()
        return HttpClient(OkHttp) {
            expectSuccess = true
            engine { preconfigured = okHttpClient }
            install(ContentNegotiation) { json(json) }
            // Runs for every request, so a change of environment (or of the setting) applies to
            // the next call.
            defaultRequest { url(baseUrl(environmentRepository.state.value).let { if (it.endsWith("/")) it else "$it/" }) }
        }
    }

    @Provides
    fun authApi(httpClient: HttpClient): AuthApi = AuthApi(httpClient)

    @Provides
    fun authApi2(httpClient: HttpClient): AuthApi2 = AuthApi2(httpClient)

    @Provides
    fun userApi(httpClient: HttpClient): UserApi = UserApi(httpClient)
}
