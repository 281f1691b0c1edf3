/*
 * Draws text for one site in one of three forms chosen by kind. Kind 0 gives a full details column
 * of bold labels over plain values, kind 1 gives the edit content description, and any other kind
 * gives the delete content description. The details form reads the site's optional fields in a
 * fixed order and leaves out each one that is null. It takes the category heading and the site
 * label from LocalConfig, so its wording follows the current configuration.
 */
package app.contacts.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.data.models.Site
import app.model.LocalConfig
import app.ui5.capitalizeFirst

internal class SiteDetails(private val site: Site, private val kind: Int) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Each field after the reference id is preceded by the larger spacer and split
                // from its value by the smaller one, so the gaps stay even whichever optional
                // fields are absent.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(2131166019),
                            vertical = dimensionResource(2131165784)
                        )
                ) {
                    Text(
                        text = stringResource(R.string.site_detail_field_reference_id),
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(dimensionResource(2131166020)))
                    // The reference id is shown unconditionally and is rendered through toString,
                    // whatever its type.
                    Text(
                        text = site.referenceId.toString()
                    )
                    val description = site.description
                    if (description != null) {
                        Spacer(Modifier.height(dimensionResource(2131166019)))
                        Text(
                            text = stringResource(R.string.site_detail_field_description),
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(dimensionResource(2131166020)))
                        Text(
                            text = description
                        )
                    }
                    val address = site.address
                    if (address != null) {
                        Spacer(Modifier.height(dimensionResource(2131166019)))
                        Text(
                            text = stringResource(R.string.site_detail_field_address),
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(dimensionResource(2131166020)))
                        Text(
                            text = address
                        )
                    }
                    // Operating hours appear only when both times are non-null, so an opening time
                    // with a null closing time drops the whole section. With both set, the value
                    // is the opening time, a spaced dash, then the closing time; times whose text
                    // is 9:00 and 17:00 give "9:00 - 17:00".
                    val openingTime = site.openingTime
                    if (openingTime != null) {
                        val closingTime = site.closingTime
                        if (closingTime != null) {
                            Spacer(Modifier.height(dimensionResource(2131166019)))
                            Text(
                                text = stringResource(R.string.site_detail_field_operating_hours),
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.height(dimensionResource(2131166020)))
                            Text(
                                text = "$openingTime - $closingTime"
                            )
                        }
                    }

                    val category = site.category
                    if (category != null) {
                        Spacer(Modifier.height(dimensionResource(2131166019)))
                        // The category heading comes from the configured siteCategory label with
                        // its first letter raised by capitalizeFirst, not from a string resource.
                        val terms = LocalConfig.current
                        Text(
                            text = capitalizeFirst(terms.siteCategory.label),
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(dimensionResource(2131166020)))
                        Text(
                            text = category
                        )
                    }
                }
            }

            // Kind 1 produces only a description sentence built from the site's name and the
            // configured site label, not the details column.
            1 -> {
                Text(
                    text = stringResource(
                        R.string.site_card_edit_content_description,
                        site.name,
                        LocalConfig.current.site.label
                    )
                )
            }

            else -> {
                Text(
                    text = stringResource(
                        R.string.site_card_delete_content_description,
                        site.name,
                        LocalConfig.current.site.label
                    )
                )
            }
        }
    }
}
