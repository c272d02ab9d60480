/*
 * Supplies Singapore's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.SG.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Singapore extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_sg;
    }

    @Override
    public int getCountryName() {
        return R.string.common_sg;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.SG.toString();
    }
}
