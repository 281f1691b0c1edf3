// Stand-in for the obfuscated googleid GetGoogleIdOption constructor (R8 name I7.a_2): a_2() is the
// credential option that asks Credential Manager for a Google ID token, built with the real
// googleid builder. The app's server client id is not in the sources; a placeholder stands for it.
package I7

import com.google.android.libraries.identity.googleid.GetGoogleIdOption

fun a_2(): GetGoogleIdOption = GetGoogleIdOption.Builder().setServerClientId("server-client-id").build()
