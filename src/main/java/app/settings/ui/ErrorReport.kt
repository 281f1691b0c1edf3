package app.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import app.ui5.PackageInfoUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The settings list's error report (ActionHandler kind 17's errorReportUtil.sendErrorReport(
 * activity, title, null, null)), written out from NetworkReporter.sendErrorReport, which reads
 * another version's repositories: a mail to the developers with the app's, the device's and the
 * signed-in user's details, from the list's state and the tab home's dashboard address. The line
 * of the current activity is left out: its describer (app.util.ActivityLabels) is held by no file.
 */
object ErrorReport {
    fun send(context: Context, title: String, state: SettingsState, dashboardUrl: String) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val details = """
            App version         : ${info.versionName ?: "(Unknown)"} (${PackageInfoUtils.versionCode(info)})
            Android OS Version  : ${Build.VERSION.RELEASE}
            Model (and Product) : ${Build.MODEL} (${Build.PRODUCT})
            Device Time UTC     : $time
            Device TimeZone     : ${TimeZone.getDefault().id}
            Device Locale       : ${Locale.getDefault().isO3Country}
            Organisation        : ${state.organisation?.title ?: "(none)"}
            Org Dashboard       : $dashboardUrl
            User                : ${state.userName ?: "(none)"}
        """.trimIndent()
        val message = "Hi there, I have experienced an issue with Northstar that I wish to report:\n" +
            "  <  Please fill in any additional information here  >\n\n ------- System Details  -----\n" + details
        val intent = Intent(Intent.ACTION_SEND).setType("plain/text")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("developers@northstar.example"))
            .putExtra(Intent.EXTRA_SUBJECT, "[USER ERROR REPORT] $title").putExtra(Intent.EXTRA_TEXT, message)
        context.startActivity(Intent.createChooser(intent, "Send mail..."))
    }
}
