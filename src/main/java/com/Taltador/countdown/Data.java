/*
 * Builds the fixed catalogue of fonts offered in the font spinner, pairing each display label with
 * a font resource id. The list is created anew on every call, in the same order each time. That
 * lets one caller hand it to an adapter while another call looks up the same entry by spinner
 * position.
 */
package com.Taltador.countdown;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * Returns a new mutable list of 39 entries, so callers may change it without affecting later
     * calls. Reordering entries changes which typeface a saved spinner position maps to, because
     * MainActivity re-reads this list by index when saving.
     */
    public static List<Font> getFontList() {
        List<Font> fontList = new ArrayList<>();
        // Id 0 marks the default entry. FontAdapter skips setting a typeface for it, so its
        // preview keeps the row's normal font, and 0 is what gets saved when it is chosen.
        fontList.add(new Font("Default", 0));
        fontList.add(new Font("Axis Founder", R.font.asix_founder));
        fontList.add(new Font("Bellamy", R.font.bellamysharp_black));
        fontList.add(new Font("Block Font", R.font.block_font));
        fontList.add(new Font("Bloop", R.font.blooop));
        fontList.add(new Font("Boa Construktor", R.font.boaconstruktorbold));
        fontList.add(new Font("Boas", R.font.bolas_regular));
        fontList.add(new Font("Bouwly", R.font.bouwly_regular));
        fontList.add(new Font("Brainstorm Maker", R.font.brainstorm_marker));
        fontList.add(new Font("Burger", R.font.burgerfree));
        fontList.add(new Font("Chonk", R.font.chonk));
        fontList.add(new Font("Cornerita", R.font.cornerita_vf));
        fontList.add(new Font("Dirty Harold", R.font.dirtyharold));
        fontList.add(new Font("Doob", R.font.doob));
        fontList.add(new Font("Gabato", R.font.gabato));
        fontList.add(new Font("GeoFont", R.font.geofont_regular));
        fontList.add(new Font("Geotalism", R.font.geotalism));
        fontList.add(new Font("Grimoire Of Death", R.font.grimoireofdeath));
        fontList.add(new Font("Horizon", R.font.horizon));
        fontList.add(new Font("IO", R.font.io));
        fontList.add(new Font("JVNE wopper 83'", R.font.jvne_wopper83));
        fontList.add(new Font("Kuga", R.font.kuga));
        fontList.add(new Font("Laziness", R.font.laziness));
        fontList.add(new Font("Ligo", R.font.ligo));
        fontList.add(new Font("Lota", R.font.lota));
        fontList.add(new Font("MBA Slice Mono", R.font.mba_slice_mono));
        fontList.add(new Font("NiceHoney", R.font.nicehoney));
        fontList.add(new Font("One Two Hours", R.font.onetwohoursregular));
        fontList.add(new Font("Orbit", R.font.orbit));
        fontList.add(new Font("Pakal", R.font.pakal_regular));
        fontList.add(new Font("Retro Gastroll", R.font.retro_gastroll));
        fontList.add(new Font("Snorkad", R.font.snorkad_regular));
        fontList.add(new Font("Spacerr", R.font.spacerr_regular));
        fontList.add(new Font("Synagermos", R.font.synagermos));
        fontList.add(new Font("Telesys", R.font.telesys));
        fontList.add(new Font("Vrsty MILITIA", R.font.vrsty_militia));
        fontList.add(new Font("Withered", R.font.withered));
        fontList.add(new Font("Y 1999 K", R.font.y_1999_k_sans));
        fontList.add(new Font("ZeroCool", R.font.zerocool));
        return fontList;
    }
}
