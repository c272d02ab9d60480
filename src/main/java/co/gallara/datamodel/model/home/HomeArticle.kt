/*
 * Wraps a banner as a home article, mapping its image URL, content and category to picture, title
 * and subtitle; time is not overridden, so reading it throws.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.marketing.Banner

class HomeArticle(val banner: Banner) : HomeDataAdapter<Banner>() {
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
        get() = HOME_ARTICLE
}
