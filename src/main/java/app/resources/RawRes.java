/*
 * Re-exports the generated R.raw ids as constants, each equal to the R.raw field of the same name.
 */
package app.resources;

import co.drasalix.gallara.R;

/** R.raw under the name the code uses: the called fields, each R's field. */
public final class RawRes {
    /**
     * Private so no instance exists; only the static fields are read.
     */
    private RawRes() {}

    /**
     * Removing a raw resource breaks compilation of its field here.
     */
    public static final int anim_bonus_rocket_flying = R.raw.anim_bonus_rocket_flying;
    public static final int anim_token_floating = R.raw.anim_token_floating;
    public static final int anim_waiting_view_background = R.raw.anim_waiting_view_background;
    public static final int anim_waiting_view_designated = R.raw.anim_waiting_view_designated;
    public static final int anim_waiting_view_earth = R.raw.anim_waiting_view_earth;
    public static final int anim_waiting_view_public = R.raw.anim_waiting_view_public;
    public static final int checked = R.raw.checked;
    public static final int completed_checklist = R.raw.completed_checklist;
    public static final int eve_smile = R.raw.eve_smile;
    public static final int qz_checklist_eve = R.raw.qz_checklist_eve;
}
