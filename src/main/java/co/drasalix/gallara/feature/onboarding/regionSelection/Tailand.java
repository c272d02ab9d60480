/*
 * Tailand supplies a region option: the ic_flag_th drawable, the common_th name string, and the
 * code from the data model's Region.TH.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Tailand extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_th;
    }

    @Override
    public int getCountryName() {
        return R.string.common_th;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.TH.toString();
    }
}
