package co.gallara.datamodel.coredata

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

object GsonUtil {

    /**
     * Deeply clone the object.
     */
    fun cloneObject(obj: Any): Any {
        val gson = createGson()
        return gson.fromJson(gson.toJson(obj), obj.javaClass)
    }

    /** The app's Gson (createGson), for Java callers. */
    @JvmStatic
    fun getInstance(): Gson = createGson()

    fun createGson(): Gson {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(String::class.java, StringConverter())
        return builder.create()
    }

    /**
     * Registered for String. Gson handles a null String before this converter is called, so a null
     * field is omitted from the JSON and reads back as null.
     */
    class StringConverter : JsonSerializer<String>, JsonDeserializer<String> {

        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String {
            // Throws if the element is not a primitive, such as an object or array.
            return json.asJsonPrimitive.asString
        }

        override fun serialize(src: String?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return if (src == null) JsonPrimitive("") else JsonPrimitive(src)
        }
    }
}
