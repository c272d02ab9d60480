/*
 * Video article item that maps banner image, content, category and view count to display fields,
 * tagged HOME_VIDEO_ARTICLE; time always returns one literal string, not a banner value.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.marketing.Banner

class HomeVideoArticle(val banner: Banner) : HomeDataAdapter<Banner>() {
    override val data: Banner
        get() = banner

    override val picUrl: String?
        get() = banner.imageUrl

    override val title: String?
        get() = banner.content

    override val subtitle: String?
        get() = banner.category

    override val viewCount: String?
        get() = banner.viewCount

    override val dataType: Int
        get() = HOME_VIDEO_ARTICLE

    override val time: String
        get() = "01:23"
}
