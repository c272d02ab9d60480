/*
 * Fetches a web page and fills an HtmlPreviewMetadata with its title, description and image, using
 * plain string searches on the head text. getHtmlPreviewMetadata downloads the page on the IO
 * dispatcher and cuts out the head, then extractTitle reads the title while parseMetaTags and
 * findMetaByKey pick meta content values. getInstance creates one shared instance lazily, and
 * destroyInstance drops it so the next call builds a new one.
 */
package app.ui3

import co.gallara.datamodel.model.dordemex.HtmlPreviewMetadata
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HtmlHelper {

    data class HtmlMeta(
        val attrKey: String,
        val content: String
    )

    companion object {

        private var instance: HtmlHelper? = null

        @JvmStatic
        fun getInstance(): HtmlHelper {

            // The first check skips locking once the instance exists, and the second check inside
            // the lock stops two racing callers from each creating one.
            if (instance != null) {
                return instance!!
            }

            synchronized(HtmlHelper::class.java) {
                if (instance == null) {
                    instance = HtmlHelper()
                }
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    suspend fun getHtmlPreviewMetadata(url: String): HtmlPreviewMetadata {

        val previewMetadata = HtmlPreviewMetadata(url)
        // make sure connect to URL in https
        val requestUrl = url.replace("http:", "https:")
        val headHtml = withContext(Dispatchers.IO) {
            var html = ""
            try {
                val urlConnection = URL(requestUrl).openConnection() as HttpURLConnection
                try {
                    // A non-200 response or any exception leaves html empty, which later gives an
                    // empty title and a null description and image.
                    if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                        html = InputStreamReader(urlConnection.inputStream).use { it.readText() }
                        html = extractHead(html)
                    }
                } finally {
                    urlConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            html
        }
        return previewMetadata.apply {
            title = extractTitle(headHtml)
            val rawMetaTags = parseMetaTags(headHtml)
            description = findMetaByKey(rawMetaTags, "description")?.content
            image = findMetaByKey(rawMetaTags, "image")?.content
        }
    }

    private fun extractTitle(head: String): String {
        // The empty fallback makes a page without a title tag give an empty title instead of the
        // whole head.
        val tmp = head.substringAfter("<title", "").substringAfter(">")
        val rawTitle = tmp.substringBefore("</title")

        return fromHtml(rawTitle).toString()
    }

    private fun parseMetaTags(head: String): List<HtmlMeta> {

        val htmlMetaList = mutableListOf<HtmlMeta>()
        // Text before "content=" is kept as the key, and the value after it becomes the content once
        // quotes and closing brackets are stripped. For example, ` name="description"
        // content="Hi"/>` gives the content `Hi`.
        val metaList = head.split("<meta")
        metaList.forEach { item ->
            val tmpList = item.split("content=")
            if (tmpList.size > 1) {
                val rawAttrKey = tmpList.first()
                val rawContent = tmpList[1].trimStart().let {
                    val quote = it.firstOrNull()
                    if (quote == '"' || quote == '\'') it.drop(1).substringBefore(quote)
                    else it.takeWhile { c -> !c.isWhitespace() && c != '>' }
                }
                htmlMetaList.add(
                    HtmlMeta(
                        attrKey = rawAttrKey,
                        content = removeTokens(rawContent, "\"", "/>", ">")
                    )
                )
            }
        }

        return htmlMetaList
    }

    private fun extractHead(html: String): String {
        // If "<head>" is missing, both calls return their input, so the whole page is parsed. A
        // tag with attributes, such as <head lang="en">, is not matched.
        return html.substringAfter("<head>").substringBefore("</head>")
    }

    private fun findMetaByKey(list: List<HtmlMeta>, subKey: String): HtmlMeta? {
        // The key is only the text before content=, so a tag written as content="x"
        // name="description" has no matching key and is skipped. "image" matches og:image and
        // twitter:image alike, and the first one in page order wins.
        return list.firstOrNull { it.attrKey.contains(subKey) }
    }

    private fun removeTokens(source: String, vararg tokens: String): String {
        var tmp = source
        for (token in tokens) {
            tmp = tmp.replace(token, "")
        }
        return tmp
    }
}
