/*
 * Supplies Japan's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.JP.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Japan extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_jp;
    }

    @Override
    public int getCountryName() {
        return R.string.common_jp;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.JP.toString();
    }
}
