/*
 * Action keys as top-level constants, which Java reaches through CannedQuestionDescriptionKt.
 */
@file:JvmName("CannedQuestionDescriptionKt")

package co.gallara.datamodel.model.question.chat

const val ACTION_CLONE_TEXT = "clone_text"
const val ACTION_USER_INPUT = "user_input"
