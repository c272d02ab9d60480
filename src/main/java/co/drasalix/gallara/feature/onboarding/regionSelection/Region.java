/*
 * Contract for a selectable region: a flag drawable resource, a country-name string resource, and
 * a country code.
 */
package co.drasalix.gallara.feature.onboarding.regionSelection;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public abstract class Region {
    @DrawableRes
    public abstract int getResourceId();

    @StringRes
    public abstract int getCountryName();

    public abstract String getCountryCode();
}
