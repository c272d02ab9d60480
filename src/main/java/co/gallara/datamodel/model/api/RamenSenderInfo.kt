/*
 * Creates SenderInfo with the fixed Ramen region and product constants, passing null between name
 * and avatarUrl.
 */
package co.gallara.datamodel.model.api

const val RAMEN_REGION_ID = 14
const val RAMEN_PRODUCT = "hiragana"

class RamenSenderInfo(id: Int, language: String, name: String?, avatarUrl: String?, version: String) : SenderInfo(id, language, RAMEN_REGION_ID, name, null, avatarUrl, version, RAMEN_PRODUCT)
