/*
 * Launches callback with an Input made from the title and placeholder of source plus key, then
 * returns Unit.
 */
package app.compose;

import androidx.activity.result.ActivityResultLauncher;

import app.data.models.ExtendedText;
import app.editor.ui.Input;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportEmitter implements Function0 {
   /**
    * Both switch branches build and launch the same Input, so every kind value behaves alike.
    */
   public final int kind;
   public final String key;
   public final ActivityResultLauncher callback;
   public final ExtendedText source;

   public ReportEmitter(ExtendedText source, String key, ActivityResultLauncher callback, int kind) {
      this.kind = kind;
      this.source = source;
      this.key = key;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ExtendedText text = this.source;
            // Title and placeholder are read from source when invoke runs, not when the object is
            // constructed.
            Input input = new Input(text.getTitle(), text.getPlaceholder(), this.key);
            this.callback.launch(input);
            return Unit.INSTANCE;
         default:
            ExtendedText otherText = this.source;
            Input otherInput = new Input(otherText.getTitle(), otherText.getPlaceholder(), this.key);
            this.callback.launch(otherInput);
            return Unit.INSTANCE;
      }
   }
}
