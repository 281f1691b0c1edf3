/*
 * Supplies two composable bodies for location permission screens, chosen by kind. Kind 0 requests
 * fine location through BluetoothPermissionKt2.PermissionsContent. Any other kind shows the stored
 * content directly below API level 29 and otherwise wraps it in a background-location
 * PermissionRequest. Both kinds call composer.T() instead when the second argument's low two bits
 * equal 2 and composer.G() returns true.
 */
package app.forms;

import android.os.Build;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.BluetoothPermissionKt2;
import app.ui5.PermissionContentKt;

public final class LocationPermissionContent implements Function2 {
   public final int kind;
   public final K0.c_2 content;
   public final Function0 onPermissionResult;

   public LocationPermissionContent(K0.c_2 content, Function0 onPermissionResult, int kind) {
      this.kind = kind;
      this.content = content;
      this.onPermissionResult = onPermissionResult;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch (this.kind) {
         case 0: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               // The list is built by Mb.b_2.g from the fine-location permission string alone; the
               // 48 is passed to PermissionsContent as given.
               List permissions = Mb.b_2.g("android.permission.ACCESS_FINE_LOCATION");
               BluetoothPermissionKt2.PermissionsContent(this.content, permissions, this.onPermissionResult, composer, 48);
            }
            return Unit.INSTANCE;
         }
         default: {
            C0.q_2 composer = (C0.q_2) var1;
            if ((((Number) var2).intValue() & 3) == 2 && composer.G()) {
               composer.T();
            } else {
               int sdkVersion = Build.VERSION.SDK_INT;
               K0.c_2 content = this.content;
               // background location is a separate permission only from Android 10 on
               if (sdkVersion < 29) {
                  // Each branch opens with composer.Z under its own key and closes with
                  // composer.q(false); keep every Z matched by a q(false) when editing.
                  composer.Z(1843901404);
                  content.invoke(composer, 0);
                  composer.q(false);
               } else {
                  composer.Z(1843904322);
                  Function0 callback;
                  // The same onPermissionResult callback feeds both helper lambdas, kinds 3 and 6,
                  // while the stored content is passed as a separate argument.
                  PermissionContentKt.PermissionRequest("android.permission.ACCESS_BACKGROUND_LOCATION",
                        K0.h_2.b(-1474091713, new ClickContentLambda(callback = this.onPermissionResult, 3), composer),
                        K0.h_2.b(1071226364, new CallbackContentLambda(callback, 6), composer), content, composer, 438);
                  composer.q(false);
               }
            }
            return Unit.INSTANCE;
         }
      }
   }
}
