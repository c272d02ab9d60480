/*
 * Supplies Malaysia's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.MY.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Malaysia extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_my;
    }

    @Override
    public int getCountryName() {
        return R.string.common_my;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.MY.toString();
    }
}
