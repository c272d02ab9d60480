/*
 * Supplies New Zealand's region option: its flag drawable, its country-name string resource, and
 * the code from the data model's Region.NZ.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class NewZealand extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_nz;
    }

    @Override
    public int getCountryName() {
        return R.string.common_nz;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.NZ.toString();
    }
}
