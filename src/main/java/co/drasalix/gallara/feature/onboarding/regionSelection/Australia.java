/*
 * Supplies Australia's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.AU.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Australia extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_au;
    }

    @Override
    public int getCountryName() {
        return R.string.common_au;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.AU.toString();
    }
}
