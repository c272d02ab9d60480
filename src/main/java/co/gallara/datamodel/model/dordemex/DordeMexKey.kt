/*
 * Four public top-level string constants grouped under the StudyGroups heading.
 */
package co.gallara.datamodel.model.dordemex

// StudyGroups
const val POST_MSG_CTA_FILE = "file"
const val POST_MSG_CTA_URL = "url"
const val POST_MSG_CTA_DEEP_LINK = "deep_link"
const val POST_MSG_NO_CTA = "no_action"
