package app.setup

import app.data.models.Activity2
import app.data.models.Site
import app.data.models.SiteId
import java.util.ArrayList
import java.util.HashSet

/**
 * Either puts the selected site into an activity or adds it in front of the recent sites,
 * keeping at most three distinct ones.
 */
internal class SiteListTransform(
    private val selection: OnSetSite,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Kind 0 maps a nullable activity and returns null for null; every other kind expects the list
     * of recent sites.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity: Activity2? = value as Activity2?
                return activity?.copy(site = selection.site)
            }
            else -> {
                val recentSites: List<Site> = value as List<Site>
                // The selected site goes first, so on a repeated id it wins over its older copy.
                // Recent [B, A, C] with A gives [A, B, C]; with D gives [D, B, A].
                val merged: List<Site> = listOfNotNull(selection.site) + recentSites
                val seen: HashSet<SiteId> = HashSet()
                val distinctSite: ArrayList<Site> = ArrayList()
                for (s in merged) {
                    if (seen.add(s.id)) {
                        distinctSite.add(s)
                    }
                }
                return distinctSite.take(3)
            }
        }
    }
}
