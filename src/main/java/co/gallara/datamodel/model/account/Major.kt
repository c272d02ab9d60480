/*
 * A major read from JSON that, as a Displayable, shows its name and reports the private _id as its
 * id.
 */
package co.gallara.datamodel.model.account

import co.gallara.datamodel.model.basic.Displayable
import com.google.gson.annotations.SerializedName

data class Major(@SerializedName("id") private val _id: Int,
                 @SerializedName("name") val name: String
) : Displayable {
    override fun getId(): Int {
        return _id
    }

    override fun getDisplayValue(): String {
        return name
    }
}
