/*
 * Supplies Taiwan's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.TW.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Taiwan extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_tw;
    }

    @Override
    public int getCountryName() {
        return R.string.common_tw;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.TW.toString();
    }
}
