/*
 * Supplies Hong Kong's region option: its flag drawable, its country-name string resource, and the
 * code from the data model's Region.HK.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class HongKong extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_hk;
    }

    @Override
    public int getCountryName() {
        return R.string.common_hk;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.HK.toString();
    }
}
