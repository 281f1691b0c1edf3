/*
 * Draws the logo area of an error screen from branding values read through the composer.
 * unwrapExpected returns the payload of a raised value only when its raise token matches.
 * ErrorContentBody reads the on-white logo URI first and stops early when there is none. Otherwise
 * the logo placement picks one of three renderings. The early return registers a restart with tag
 * 2, and every later path, the bypass through T included, ends with tag 3.
 */
package app.ui5;

import app.data.models.Priority;
import app.data.models.Term;
import app.forms.PriorityMappings;
import app.model.AppBranding;
import app.model.LocalConfig;
import app.screens.RestartContent;

import java.net.URI;
import androidx.compose.ui.Modifier;

public abstract class ErrorContent {

    /** Returns the value carried by {@code err} when it was raised for {@code raise}, otherwise rethrows it. */
    public static Object unwrapExpected(P3.b_2 err, P3.a_2 raise) {
        // The match is by reference, so an equal but distinct raise object does not count and the
        // same error object is thrown again unchanged.
        if (err.e == raise) {
            return err.d;
        }
        throw err;
    }

    /** Shows the app logo, an icon or a text, depending on the logo placement; shows nothing without a logo. */
    public static void ErrorContentBody(int changed, C0.q_2 composer) {
        composer.b0(1489265578);
        if (changed != 0 || !composer.G()) {
            composer.Z(-676783293);
            C0.m1_2 brandingLocal = LocalConfig.branding;
            URI logoUrl = ((AppBranding) composer.k(brandingLocal)).appLogoOnWhiteUri;
            composer.q(false);
            // Without an on-white logo URI nothing is drawn, and the restart registered here
            // carries tag 2 instead of the 3 used at the end.
            if (logoUrl == null) {
                C0.z0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new RestartContent(changed, 2);
                }
                return;
            }
            composer.Z(-676783293);
            Priority placement = ((AppBranding) composer.k(brandingLocal)).appLogoPlacement;
            composer.q(false);
            // A null placement maps to -1 and so falls to the default text branch, as does any
            // ordinal the switch map does not send to 1 or 2.
            int placementIndex = placement == null ? -1 : PriorityMappings.$SwitchMap$Priority[placement.ordinal()];
            switch (placementIndex) {
                case 1: {
                    composer.Z(-575319609);
                    // Case 1 loads the logo from the URI's string form, with the platform name's
                    // singular as its description, at size 36.
                    String url = String.valueOf(logoUrl);
                    Term platformName = TermsProvider.current(composer).platformName;
                    O0.r_2 size = androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 36);
                    R3.w_2.c(url, platformName.singular, size, composer, 384, 4088);
                    composer.q(false);
                    break;
                }
                case 2:
                    composer.Z(-575314376);
                    q7.i7_2.a(q7.t5_2.b(2131230923, composer),
                            q7.w5_2.n(2131820626, composer),
                            androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 36), null, null, 0.0f, null, composer,
                            384, 120);
                    composer.q(false);
                    break;
                default:
                    composer.Z(-575307244);
                    // The default case shows a string resource whose sole argument is the
                    // secondary term's singular, run through TermFormatter.
                    y0.k4_2.b(q7.w5_2.o(2131821315,
                            new Object[]{TermFormatter.format(TermsProvider.current(composer).secondaryTerm.singular)}, composer),
                            null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 0x0001FFFE);
                    composer.q(false);
                    break;
            }
        } else {
            composer.T();
        }
        C0.z0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new RestartContent(changed, 3);
        }
    }
}
