/*
 * Supplies Indonesia's region option: the ic_flag_in drawable, the common_id name string, and the
 * code from the data model's Region.ID.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import co.drasalix.gallara.R;

public class Indonesia extends Region {

    @Override
    public int getResourceId() {
        return R.drawable.ic_flag_in;
    }

    @Override
    public int getCountryName() {
        return R.string.common_id;
    }

    @Override
    public String getCountryCode() {
        return co.gallara.datamodel.enumeration.Region.ID.toString();
    }
}
