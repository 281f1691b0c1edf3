/*
 * Wraps lifecycle observation and a branding logo. rememberLifecycleObserver resolves the owner
 * and remembers a P2.i_2 built from its lifecycle. It hands that observer to observeLifecycle,
 * which remembers a P2.h_2 factory and runs it through C0.P_2.a. onLifecycleEvent resolves the
 * owner the same way and runs an L0.i_2 factory for one event through C0.P_2.b. StatusIndicator
 * chooses the on-colour or on-white logo URI, showing that logo or an icon tinted only when
 * inverted.
 */
package app.ui5;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.data.models.Priority;
import app.data.models.Term;
import app.forms.ShapedStateContent;
import app.model.AppBranding;
import app.model.AppTerms;
import app.model.LocalConfig;

import java.net.URI;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class LifecycleEffects {
    /** Runs a disposable effect keyed on the owner and the observer, built from {@code onEvent}. */
    public static void observeLifecycle(LifecycleOwner owner, P2.i_2 observer, Function1 onEvent, C0.q_2 composer, int $changed) {
        composer.b0(912823238);
        int changed;
        if (($changed & 6) == 0) {
            changed = (composer.h(owner) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if (($changed & 48) == 0) {
            changed |= composer.h(observer) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            changed |= composer.h(onEvent) ? 256 : 128;
        }
        if ((changed & 147) != 146 || !composer.G()) {
            // i starts true when the onEvent slot reads 256, the changed value, and then also
            // turns true if the observer or the owner compares as different.
            boolean i = (changed & 896) == 256;
            i |= composer.h(observer);
            i |= composer.h(owner);
            Object it_1 = composer.P();
            // The factory is rebuilt only when a key changed or the slot still holds the C0.m_2.a
            // marker; otherwise the stored factory is passed again.
            if (i || it_1 == C0.m_2.a) {
                it_1 = new P2.h_2(owner, observer, onEvent);
                composer.j0(it_1);
            }
            C0.P_2.a(owner, observer, (Function1) it_1, composer);
        } else {
            composer.T();
        }
        C0.z0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // The trailing 5 distinguishes this restart from the K0.a_2 restarts built with 4 and
            // 3 in the methods below.
            endRestartGroup.d = new K0.a_2(owner, observer, onEvent, $changed, 5);
        }
    }

    /** Remembers a {@link P2.i_2} for the owner's lifecycle, keyed on {@code key1} and the owner, and observes it. */
    public static void rememberLifecycleObserver(Unit key1, LifecycleOwner owner, Function1 onEvent, C0.q_2 composer, int $changed) {
        composer.b0(1220373486);
        int changed;
        if (($changed & 6) == 0) {
            changed = (composer.h(key1) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if (($changed & 48) == 0) {
            // The owner slot is forced to 16 without comparing the owner, which may still be null
            // at this point and is resolved only below.
            changed |= 16;
        }
        if (($changed & 384) == 0) {
            changed |= composer.h(onEvent) ? 256 : 128;
        }
        if ((changed & 147) != 146 || !composer.G()) {
            composer.V();
            // The caller's owner is kept; only a null one is read from P2.k.a.
            if (($changed & 1) != 0 && !composer.E()) {
                composer.T();
            } else if (owner == null) {
                owner = (LifecycleOwner) composer.k(P2.k.a);
            }
            // Clearing 112 drops the owner slot, and only the onEvent bits (896) are forwarded
            // below, so observeLifecycle compares owner and observer itself. For example, an
            // unchanged onEvent forwards 128 and a changed one forwards 256.
            int changedWithoutOwner = changed & ~112;
            composer.r();
            boolean i_1 = composer.f(key1);
            i_1 |= composer.f(owner);
            Object it_1 = composer.P();
            if (i_1 || it_1 == C0.m_2.a) {
                // A new observer is built from the owner's lifecycle on first use or whenever key1
                // or the owner differs, so a different key1 yields a fresh observer.
                it_1 = new P2.i_2(owner.getLifecycle());
                composer.j0(it_1);
            }
            observeLifecycle(owner, (P2.i_2) it_1, onEvent, composer, changedWithoutOwner & 896);
        } else {
            composer.T();
        }
        C0.z0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new K0.a_2(key1, owner, onEvent, $changed, 4);
        }
    }

    /** Runs {@code onEvent} through a disposable effect for the given lifecycle event; ON_DESTROY is rejected. */
    public static void onLifecycleEvent(Lifecycle.Event event, LifecycleOwner owner, Function0 onEvent, C0.q_2 composer, int $changed) {
        composer.b0(-709389590);
        int changed;
        if ((6 & $changed) == 0) {
            changed = (composer.f(event) ? 4 : 2) | $changed;
        } else {
            changed = $changed;
        }
        if ((48 & $changed) == 0) {
            // As in rememberLifecycleObserver, the owner slot is marked unchanged here and the
            // owner is resolved afterward.
            changed |= 16;
        }
        if ((384 & $changed) == 0) {
            changed |= composer.h(onEvent) ? 256 : 128;
        }
        if ((147 & changed) != 146 || !composer.G()) {
            composer.V();
            if ((1 & $changed) != 0 && !composer.E()) {
                composer.T();
            } else if (owner == null) {
                owner = (LifecycleOwner) composer.k(P2.k.a);
            }
            int $i$f$LifecycleEventEffect = changed & ~112;
            composer.r();
            // The event check comes after the owner is resolved, so an ON_DESTROY request throws
            // IllegalArgumentException on its first composition.
            if (event != Lifecycle.Event.ON_DESTROY) {
                C0.i0_2 currentOnEvent = C0.e_2.H(onEvent, composer);
                // (flags & 14) == 4 means the event slot reported changed. The wrapped onEvent and
                // the owner are compared too, and a change in any of the three rebuilds the L0.i_2
                // factory.
                boolean i_8 = (($i$f$LifecycleEventEffect & 14) == 4);
                i_8 |= composer.f(currentOnEvent);
                i_8 |= composer.h(owner);
                Object it_1 = composer.P();
                if (i_8 || it_1 == C0.m_2.a) {
                    it_1 = new L0.i_2(owner, event, currentOnEvent, 4);
                    composer.j0(it_1);
                }
                // C0.P_2.b receives the owner and the remembered factory, which carries the owner,
                // the event and the wrapped callback.
                C0.P_2.b(owner, (Function1) it_1, composer);
            } else {
                throw new IllegalArgumentException("LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked.");
            }
        } else {
            composer.T();
        }
        C0.z0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new K0.a_2(event, owner, onEvent, $changed, 3);
        }
    }

    /**
     * Shows the app logo from the branding data when there is one and the placement allows it,
     * otherwise the given icon described by the platform name.
     *
     * @param modifier the modifier applied to the logo or icon.
     * @param inverted if {@code true}, this composable looks for the logo on colour instead.
     */
    public static void StatusIndicator(O0.r_2 modifier, boolean inverted, a1.b_2 icon, C0.q_2 composer0, int changed, int default_mask0) {
        composer0.b0(30663448);
        int dirtyValue;
        if ((changed & 6) == 0) {
            dirtyValue = (composer0.f(modifier) ? 4 : 2) | changed;
        } else {
            dirtyValue = changed;
        }
        // A default-masked inverted is marked static (48) and takes false once the body runs.
        if ((default_mask0 & 2) != 0) {
            dirtyValue |= 48;
        } else if ((changed & 48) == 0) {
            dirtyValue |= composer0.g(inverted) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // The icon is marked unchanged (128) when it is defaulted, and it is compared only
            // when the caller passed one.
            dirtyValue |= (default_mask0 & 4) == 0 && composer0.h(icon)
                    ? 256
                    : 128;
        }
        C0.z0_2 composer;
        if ((dirtyValue & 147) != 146 || !composer0.G()) {
            composer0.V();
            if ((1 & changed) != 0 && !composer0.E()) {
                composer0.T();
                if ((default_mask0 & 4) != 0) {
                    // -897 equals ~896 and clears the three icon-slot bits (128, 256, 512)
                    // whenever the icon comes from the default.
                    dirtyValue &= -897;
                }
            } else {
                if ((default_mask0 & 2) != 0) {
                    inverted = false;
                }
                if ((default_mask0 & 4) != 0) {
                    icon = q7.t5_2.b(2131230922, composer0);
                    dirtyValue &= -897;
                }
            }
            composer0.r();
            URI value;
            // true picks the on-colour URI and false the on-white one; each branch opens and
            // closes its own groups around the branding lookup.
            if (inverted) {
                composer0.Z(-97965311);
                composer0.Z(-676783293);
                AppBranding branding = (AppBranding) composer0.k(LocalConfig.branding);
                composer0.q(false);
                value = branding.appLogoOnColourUri;
                composer0.q(false);
            } else if (!inverted) {
                composer0.Z(-97963712);
                composer0.Z(-676783293);
                AppBranding branding = (AppBranding) composer0.k(LocalConfig.branding);
                composer0.q(false);
                value = branding.appLogoOnWhiteUri;
                composer0.q(false);
            } else {
                throw com.google.android.gms.internal.play_billing.a0_2.j(-97966744, composer0, false);
            }
            composer0.Z(-676783293);
            // A MINOR placement forces the icon branch even when a logo URI exists. Any other
            // placement, a null one included, leaves the choice to whether the URI is present.
            var isAppNameOnly = ((AppBranding) composer0.k(LocalConfig.branding)).appLogoPlacement == Priority.MINOR;
            composer0.q(false);
            if (!isAppNameOnly && value != null) {
                composer0.Z(1258546407);
                String url = String.valueOf(value);
                composer0.Z(585337536);
                AppTerms terms = (AppTerms) composer0.k(LocalConfig.terms);
                composer0.q(false);
                // Shifting by 6 moves the modifier slot (14) to 896, and shifting by 3 moves the
                // icon slot (896) to 7168, the fourth argument, so only those two are kept.
                R3.w_2.b(url, terms.platformName.singular,
                        modifier, icon, composer0, ((dirtyValue << 6) & 896) | ((dirtyValue << 3) & 7168));
                composer0.q(false);
            } else {
                composer0.Z(1258207391);
                composer0.Z(585337536);
                AppTerms terms = (AppTerms) composer0.k(LocalConfig.terms);
                composer0.q(false);
                Term platformName = terms.platformName;
                composer0.Z(-97954278);
                V0.l colorFilter;
                // Only the inverted case tints the icon, using colour b read from y0.q0_2.a with
                // mode 5. On API 29 and later the filter comes from V0.m_2; on older levels it is
                // a PorterDuffColorFilter built from the converted colour and mode.
                if (inverted) {
                    long c = ((y0.o0_2) composer0.k(y0.q0_2.a)).b;
                    colorFilter = new V0.l(c, 5,
                            (Build.VERSION.SDK_INT >= 29) ? V0.m_2.a.a(c, 5)
                                    : new PorterDuffColorFilter(V0.K_2.E(c), V0.K_2.I(5)));
                } else if (!inverted) {
                    colorFilter = null;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                composer0.q(false);
                q7.i7_2.a(icon, platformName.singular, modifier, null, null, 0.0f, colorFilter, composer0,
                        ((dirtyValue >> 6) & 14)
                                | ((dirtyValue << 6) & 896),
                        56);
                composer0.q(false);
            }
        } else {
            composer0.T();
        }
        composer = composer0.u();
        if (composer != null) {
            // The restart receives modifier, inverted and icon as they stand at this point, with
            // any defaults already filled in by the body, together with the original flags and
            // masks.
            composer.d = new ShapedStateContent(modifier, inverted, icon, changed, default_mask0, 0);
        }
    }
}
