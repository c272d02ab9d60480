/*
 * Featured video version of the banner item, tagged HOME_FEATURE_VIDEO. Picture, title, subtitle
 * and view count come from the banner, while time always returns the same literal string.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.marketing.Banner

class HomeFeatureVideoArticle(val banner: Banner) : HomeDataAdapter<Banner>() {
    override val data: Banner
        get() = banner

    override val picUrl: String?
        get() = banner.imageUrl

    override val title: String?
        get() = banner.content

    override val subtitle: String?
        get() = banner.category

    override val time: String
        get() = "09:59"

    override val viewCount: String?
        get() = banner.viewCount

    override val dataType: Int
        get() = HOME_FEATURE_VIDEO
}
