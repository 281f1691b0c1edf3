package app.compose;

import models.ExtendedText;

import app.editor.ui.EditorInput;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builds an editor input from the source text's title and placeholder plus key, and passes it to
 * callback. Both kind branches do the same thing.
 */
public final class ReportEmitter implements Function0 {
   public final int kind;
   public final String key;
   public final e.h_2 callback;
   public final ExtendedText source;

   public ReportEmitter(ExtendedText source, String key, e.h_2 callback, int kind) {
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
            EditorInput input = new EditorInput(text.title, text.placeholder, this.key);
            this.callback.a(input);
            return Unit.INSTANCE;
         default:
            ExtendedText otherText = this.source;
            EditorInput otherInput = new EditorInput(otherText.title, otherText.placeholder, this.key);
            this.callback.a(otherInput);
            return Unit.INSTANCE;
      }
   }
}
