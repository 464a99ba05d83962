/*
 * Playback repeat modes, each bundling the icon, background and colour resources for its control.
 */
package app.media;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

public enum RepeatMode {
    /**
     * The three active modes share the activated background and white colour; only their icons
     * differ.
     */
    REPEAT_ALL(R.drawable.iv_repeat_c1,R.drawable.bg_sound_control_activated, R.color.white), REPEAT_RANDOM(R.drawable.iv_shuffle_c1,R.drawable.bg_sound_control_activated, R.color.white), REPEAT_ONE(R.drawable.iv_repeat_one_c1,R.drawable.bg_sound_control_activated, R.color.white),
    /**
     * Uses the same icon as REPEAT_ALL but the plain background and a different colour, marking
     * the control as inactive.
     */
    REPEAT_NONE(R.drawable.iv_repeat_c1,R.drawable.bg_sound_control, R.color.tv_sound);

    public final int iconRes;
    public final int colorRes;
    public final int backgroundRes;

    /**
     * Parameter order is icon, background, colour, which differs from the field declaration order.
     */
    RepeatMode(int iconRes, int backgroundRes, int colorRes) {
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.colorRes = colorRes;
    }
}
