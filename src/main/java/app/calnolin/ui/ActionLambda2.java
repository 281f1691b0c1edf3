/*
 * No-argument callback that acts on a stored W2.H_2 host according to a variant fixed at
 * construction; InfoButtonsLambda creates it with variants 0 and 2.
 */
package app.calnolin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda2 implements Function0 {
    public final int variant;
    public final W2.H_2 host;

    public ActionLambda2(W2.H_2 navController, int i) {
        this.variant = i;
        this.host = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 5 and 6 pass the host to W2.s_2.o; every other value, including any outside 0
        // to 7, calls host.n(), and each path returns Unit.a.
        switch (this.variant) {
            case 0:


                this.host.n();
                return Unit.a;
            case 1:

                this.host.n();
                return Unit.a;
            case 2:

                this.host.n();
                return Unit.a;
            case 3:

                this.host.n();
                return Unit.a;
            case 4:

                this.host.n();
                return Unit.a;
            case 5:

                W2.s_2.o(this.host);
                return Unit.a;
            case 6:

                W2.s_2.o(this.host);
                return Unit.a;
            case 7:

                this.host.n();
                return Unit.a;
            default:

                this.host.n();
                return Unit.a;
        }
    }
}
