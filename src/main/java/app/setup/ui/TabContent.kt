/*
 * Shows one of three info tab texts, chosen by a kind fixed at construction. The private
 * constructor makes the three companion instances the only ones.
 */
package app.setup.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.belvitra.setup.R

class TabContent private constructor(private val kind: Int) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = stringResource(
                when (kind) {
                    0 -> R.string.info_tab_content1
                    1 -> R.string.info_tab_content2
                    else -> R.string.info_tab_content3
                }
            ),
            modifier = Modifier.padding(dimensionResource(R.dimen.app_padding_normal))
        )
    }

    companion object {
        val TAB_ONE: TabContent = TabContent(0)
        val TAB_TWO: TabContent = TabContent(1)
        val TAB_THREE: TabContent = TabContent(2)
    }
}
