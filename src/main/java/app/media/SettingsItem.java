/*
 * Immutable settings row holding a title, optional detail text, icon resource, and flags for
 * showing an arrow and an ad. Equality, hashing and text form cover all five fields.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsItem {
    public final String detail;
    public final int imageIcon;
    public final boolean showAd;
    public final boolean showArrow;
    public final String title;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsItem)) {
            return false;
        }
        SettingsItem settingsItem = (SettingsItem) obj;
        // detail may be null on both sides and still match, because areEqual tolerates nulls.
        if (!Intrinsics.areEqual(this.title, settingsItem.title) || !Intrinsics.areEqual(this.detail, settingsItem.detail) || this.imageIcon != settingsItem.imageIcon || this.showArrow != settingsItem.showArrow || this.showAd != settingsItem.showAd) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds title, detail (0 when null) and icon, then adds each flag as 1 or 0, multiplying
        // by 31 between steps. With title hash 1, null detail, icon 2, arrow true and ad false:
        // ((1*31+0)*31+2)*31 = 29853, then (29853+1)*31 = 925474, plus 0. title must be non-null
        // here.
        int hash = ((this.title.hashCode() * 31 + (this.detail == null ? 0 : this.detail.hashCode())) * 31 + this.imageIcon) * 31;
        boolean showArrow = this.showArrow;
        int withArrow = (hash + (showArrow ? 1 : 0)) * 31;
        boolean showAd = this.showAd;
        return withArrow + (showAd ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("SettingsItem(title=");
        builder.append(this.title);
        builder.append(", detail=");
        builder.append(this.detail);
        builder.append(", imageIcon=");
        builder.append(this.imageIcon);
        builder.append(", showArrow=");
        builder.append(this.showArrow);
        builder.append(", showAd=");
        builder.append(this.showAd);
        builder.append(')');
        return builder.toString();
    }

    public SettingsItem(String title, String detail, int imageIcon, boolean showArrow, boolean showAd, int defaults) {
        // bits 8 and 16 of defaults reset showArrow and showAd to false
        boolean arrow = (defaults & 8) != 0 ? false : showArrow;
        // For example, defaults 24 clears both flags whatever was passed, and defaults 0 keeps
        // both arguments. Other bits have no effect.
        boolean ad = (defaults & 16) != 0 ? false : showAd;
        this.title = title;
        this.detail = detail;
        this.imageIcon = imageIcon;
        this.showArrow = arrow;
        this.showAd = ad;
    }
}
