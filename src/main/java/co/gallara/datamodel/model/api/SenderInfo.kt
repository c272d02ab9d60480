/*
 * Builds two request values once, at construction, from user and device details: a JSON user-agent
 * string and an optional bearer authorization value.
 */
package co.gallara.datamodel.model.api

import co.gallara.datamodel.coredata.CoreDataUtil
import org.json.JSONException
import org.json.JSONObject

open class SenderInfo(
        val userId: Int,
        val language: String,
        private val regionId: Int,
        accessToken: String?,
        private val advertisingId: String?,
        private val version: String,
        private val product: String? = null,
        val regionName: String = ""
) {

    val userAgent: String
    val authorization: String?

    init {
        val userAgentJSONObject = JSONObject()
        try {
            userAgentJSONObject.put("os", "android")
            userAgentJSONObject.put("platform", "app")
            userAgentJSONObject.put("version", CoreDataUtil.convertAppVersionNameToNumber(version))
            // A regionId of -1 or less leaves region_id out, and a null advertisingId or product
            // leaves its key out.
            if (regionId > -1) userAgentJSONObject.put("region_id", regionId)
            if (advertisingId != null) userAgentJSONObject.put("device_id", advertisingId)
            if (product != null) userAgentJSONObject.put("product", product)
        } catch (e: JSONException) {
            // The trace is only printed, and the user agent is still built from whatever keys were
            // already put.
            e.printStackTrace()
        }

        userAgent = userAgentJSONObject.toString()
        // A null or empty token gives null rather than a bare "Bearer " prefix.
        authorization = if (accessToken == null || accessToken.isEmpty()) null else "Bearer " + accessToken
    }

}
