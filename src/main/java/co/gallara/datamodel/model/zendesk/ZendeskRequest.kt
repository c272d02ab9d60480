/*
 * Builds a JSON body whose request object holds subject, priority and a nested comment whose body
 * is the description.
 */
package co.gallara.datamodel.model.zendesk

import com.google.gson.JsonObject

fun createRequestArgs(title: String, priority: String, description: String): JsonObject {
    return JsonObject().also {
        it.add(
            "request",
            JsonObject().also {
                // In each nested also block, it names the innermost new object, so these go on
                // request.
                it.addProperty("subject", title)
                it.addProperty("priority", priority)
                it.add(
                    "comment",
                    JsonObject().also {
                        it.addProperty("body", description)
                    }
                )
            }
        )
    }
}
