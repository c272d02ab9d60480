/*
 * Supplies Korea's region option: the ic_flag_kr drawable, the common_kr name string, and the code
 * from the data model's Region.KO.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Korea extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_kr;
    }

    @Override
    public int getCountryName() {
        return R.string.common_kr;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.KO.toString();
    }
}
