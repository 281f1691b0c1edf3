/*
 * Renders a site screen in three nested layers chosen by kind. The outer layer casts its receiver
 * to PaddingValues and places a kind-1 instance inside ScreenBox. The kind-1 layer builds a
 * scrolling column holding the summary, the contacts block and the details. The kind-0 layer lists
 * the site's contacts with an add button. Every layer shares the same site, onPerform callback and
 * scope state, so clicks from any row or button reach the same handler. Contact row actions carry
 * the scope state, while the add and remove-site buttons hand onPerform straight to ClickLambda.
 */
package app.contacts.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.actions.ActionThunk
import app.data.models.Site
import app.model.LocalColors
import app.model.LocalConfig
import app.setup.ClickLambda
import app.sites.SiteSummaryBlock
import app.ui5.ActionRow
import app.ui5.AppButton
import app.ui5.ControlBlock
import app.ui5.HairlineDivider
import app.ui5.ScreenBox
import app.ui5.SectionHeader
import app.ui5.TextActionButton
import app.ui5.ThemedSurface
import app.ui5.capitalizeFirst

// kind 0: contacts block, kind 1: screen body, otherwise: screen box around the body
internal class ScreenContent(
    private val onPerform: (Any?) -> Unit,
    private val site: Site,
    private val scope: MutableState<Any?>,
    private val kind: Int) {

    /**
     * This secondary constructor always builds the kind-0 contacts block, and the kind-1 branch
     * uses it to nest that block inside its column.
     */
    constructor(site_sites: Site, onPerform: (Any?) -> Unit, scope: MutableState<Any?>) : this(onPerform = onPerform, site = site_sites, scope = scope, kind = 0)

    @Composable
    operator fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val contacts = site.contacts
                contacts.forEach { site_site_contact ->
                    val contact_lambda = remember(site_site_contact) {
                        ActionThunk(24, site_site_contact, scope)
                    }
                    ActionRow(
                        site_site_contact.name,
                        stringResource(2131821346),
                        onAction = contact_lambda
                    )
                    HairlineDivider()
                }
                val add_contact_lambda = remember(onPerform) {
                    ClickLambda(15, onPerform)
                }
                // Adding is allowed only while fewer than five contacts exist: with 4 contacts the
                // button is enabled, and with 5 it is disabled.
                AppButton(
                    onClick = add_contact_lambda,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = contacts.size < 5,
                    content = ScreenContentLabels.addContact
                )
            }

            1 -> {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(dimensionResource(2131165356))
                ) {
                    // The summary block is built with its own code 10 and receives the same site
                    // and callback as the rest of the screen.
                    ControlBlock { SiteSummaryBlock(10, site, onPerform)(this) }
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    SectionHeader(
                        stringResource(2131821431, capitalizeFirst(LocalConfig.current.site.label))
                    )
                    ControlBlock { ScreenContent(site, onPerform, scope)(this) }
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    SectionHeader(
                        stringResource(2131821434, capitalizeFirst(LocalConfig.current.site.label))
                    )
                    ThemedSurface { SiteDetails(site, 0)() }
                    Spacer(Modifier.weight(1f))
                    Spacer(Modifier.height(dimensionResource(2131165784)))
                    // Remembered on onPerform, like the add button's lambda, so the click object
                    // is rebuilt only when the callback changes.
                    val remove_site_lambda = remember(onPerform) {
                        ClickLambda(13, onPerform)
                    }
                    TextActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(2131821544),
                        color = LocalColors.current.error,
                        onClick = remove_site_lambda
                    )
                }
            }

            else -> {
                // The receiver must be PaddingValues here, because any other type makes this cast
                // throw ClassCastException.
                val paddingValues = receiver as PaddingValues
                ScreenBox(paddingValues) {
                    ScreenContent(onPerform, site, scope, 1)(this)
                }
            }
        }
    }
}
