/*
 * Pairs each supported Region with its flag icons and localized country name, and resolves a
 * region string back to its flag. fromValue compares the string with each Region's value and falls
 * back to HK when nothing matches, so it never returns null.
 */
package app.ui.region

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.gallara.datamodel.enumeration.Region
import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * flagIcon is the image RegionAdapter shows, and countryName is a string resource id that must be
 * resolved to text before display.
 */
enum class CountryFlag(
    @DrawableRes val flagIcon: Int,
    @DrawableRes val flagCircleIcon: Int,
    @StringRes val countryName: Int,
    val region: Region
) {
    HK(DrawableIds.ic_flag_hk, DrawableIds.ic_circle_flag_hk, StringResourceIds.common_hk, Region.HK),
    ID(DrawableIds.ic_flag_in, DrawableIds.ic_circle_flag_id, StringResourceIds.common_id, Region.ID),
    MY(DrawableIds.ic_flag_my, DrawableIds.ic_circle_flag_ma, StringResourceIds.common_my, Region.MY),
    SG(DrawableIds.ic_flag_sg, DrawableIds.ic_circle_flag_sg, StringResourceIds.common_sg, Region.SG),
    TW(DrawableIds.ic_flag_tw, DrawableIds.ic_circle_flag_tw, StringResourceIds.common_tw, Region.TW),
    KO(DrawableIds.ic_flag_kr, DrawableIds.ic_circle_flag_kr, StringResourceIds.common_kr, Region.KO),
    JP(DrawableIds.ic_flag_jp, DrawableIds.ic_circle_flag_jp, StringResourceIds.common_jp, Region.JP),
    TH(DrawableIds.ic_flag_th, DrawableIds.ic_circle_flag_th, StringResourceIds.common_th, Region.TH),
    AU(DrawableIds.ic_flag_au, DrawableIds.ic_circle_flag_au, StringResourceIds.common_au, Region.AU),
    NZ(DrawableIds.ic_flag_nz, DrawableIds.ic_circle_flag_nz, StringResourceIds.common_nz, Region.NZ),
    VN(DrawableIds.ic_flag_vietnam, DrawableIds.ic_circle_flag_vn, StringResourceIds.common_vn, Region.VN);

    companion object {
        @JvmStatic
        fun fromValue(value: String): CountryFlag {
            // Matching is exact string equality against the eleven listed regions; any other
            // string, such as an unrecognized code, yields HK. A new enum constant also needs a
            // branch here, or it will resolve to HK.
            return when(value) {
                Region.HK.value -> HK
                Region.ID.value -> ID
                Region.MY.value -> MY
                Region.SG.value -> SG
                Region.TW.value -> TW
                Region.KO.value -> KO
                Region.JP.value -> JP
                Region.TH.value -> TH
                Region.AU.value -> AU
                Region.NZ.value -> NZ
                Region.VN.value -> VN
                else -> HK
            }
        }
    }
}
