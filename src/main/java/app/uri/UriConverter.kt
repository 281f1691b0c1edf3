/*
 * Converts image request data according to a kind code fixed at construction. map casts data to
 * the type that kind expects, so input of the wrong type throws ClassCastException. Only kinds 3
 * and 4 use the refresher, through its context, to resolve resources. A null result means the data
 * could not be mapped.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import app.image.isAndroidAsset
import app.request.SessionRefresher
import java.io.File
import java.nio.ByteBuffer
import xc.u_2

/**
 * Maps Image Request data to the form selected by [kind]: byte arrays to [ByteBuffer]s, file [Uri]s
 * to [File]s, URLs to their string form, resource ids and android.resource [Uri]s to id-based
 * android.resource [Uri]s, and strings to [Uri]s.
 */
class UriConverter(val kind: Int) {
    fun map(data: Any, refresher: SessionRefresher): Any? {
        return when (kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!isAndroidAsset(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme == "file") {
                                val filePath = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                // With no scheme the whole string is the path, so a Uri parsed
                                // from "/data/x.png" becomes File("/data/x.png").
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                file
            }
            2 -> (data as u_2).h
            3 -> {
                val context = refresher.context
                val resId = (data as Number).toInt()
                try {
                    // Looking up the entry name checks that the id exists in this app's resources.
                    // An unknown id returns null instead of letting the exception escape.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (!authority.isNullOrBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // Throws NameNotFoundException if no installed package matches the
                        // authority.
                        val resources = refresher.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 for an unknown name, so that case fails here
                        // with IllegalStateException rather than producing a URI with id 0.
                        check(identifier != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$identifier")
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
