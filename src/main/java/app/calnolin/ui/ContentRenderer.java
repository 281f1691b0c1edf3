/*
 * Replays Flic2Screen.showContent with a stored FlicUiState, Flic2ViewModel and change value; the
 * switch has only a default branch, so every kind takes the same path.
 */
package app.calnolin.ui;

import app.codec2.Flic2Screen;
import com.belvitra.button.calnolin.Flic2ViewModel;

import C0.e_2;
import C0.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
	public final int kind;
	public final FlicUiState owner;
	public final Flic2ViewModel model;
	public final int changed;

	public ContentRenderer(FlicUiState owner, Flic2ViewModel model, int changed, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.model = model;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		int kind = this.kind;
		q_2 composer = (q_2) composerObject;
		int intValue = ((Integer) changedObject).intValue();

		switch (kind) {
		default: {
			// The stored value is ORed with 1 before e_2.O, so changed = 0 is passed as 1 and
			// changed = 3 stays 3.
			int updatedChanged = e_2.O(this.changed | 1);
			Flic2Screen.showContent(this.owner, this.model, composer, updatedChanged);
			return Unit.INSTANCE;
		}
		}
	}
}
