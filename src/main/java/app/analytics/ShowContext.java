/*
 * Immutable snapshot of one recorded popup show, holding its event time, page, popup type and
 * optional item type and value; pageName and popupType must not be null, and equals, hashCode and
 * toString cover all five fields.
 */
package app.analytics;

import app.checks.AppUtils;
import logging.LogBuilder;

public final class ShowContext {
	public final long eventTimeMs;
	public final String pageName;
	public final String popupType;
	public final String itemType;
	public final String itemValue;

	public ShowContext(long eventTimeMs, String pageName, String popupType, String itemType, String itemValue) {
		AppUtils.checkNotNullParameter(pageName, "pageName");
		AppUtils.checkNotNullParameter(popupType, "popupType");
		this.eventTimeMs = eventTimeMs;
		this.pageName = pageName;
		this.popupType = popupType;
		this.itemType = itemType;
		this.itemValue = itemValue;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof ShowContext)) return false;
		ShowContext o = (ShowContext) other;

		// The event time takes part in equality, so two shows of the same popup at different times
		// are unequal.
		if (this.eventTimeMs != o.eventTimeMs) return false;
		if (!AppUtils.objectsEqual(this.pageName, o.pageName)) return false;
		if (!AppUtils.objectsEqual(this.popupType, o.popupType)) return false;
		if (!AppUtils.objectsEqual(this.itemType, o.itemType)) return false;
		if (!AppUtils.objectsEqual(this.itemValue, o.itemValue)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from the event time, then folds page, type, item type and item value with a
		// factor of 31; null item fields count as 0 and the last one is added without a final
		// multiply.
		int result = Long.hashCode(this.eventTimeMs);
		result = androidx.core.app.StringHashSteps.hashStep(this.pageName, result * 31, 31);
		result = androidx.core.app.StringHashSteps.hashStep(this.popupType, result, 31);
		int itemTypeHash = this.itemType == null ? 0 : this.itemType.hashCode();
		result = (result + itemTypeHash) * 31;
		int itemValueHash = this.itemValue == null ? 0 : this.itemValue.hashCode();
		result = result + itemValueHash;
		return result;
	}

	@Override
	public final String toString() {
		// Hands the builder, the item value and the closing parenthesis to
		// LogBuilder.appendAndBuild to finish the text.
		return LogBuilder.appendAndBuild(
				new StringBuilder("ShowContext(eventTimeMs=")
						.append(this.eventTimeMs)
						.append(", pageName=")
						.append(this.pageName)
						.append(", popupType=")
						.append(this.popupType)
						.append(", itemType=")
						.append(this.itemType)
						.append(", itemValue="),
				this.itemValue,
				')'
		);
	}
}
