/*
 * Carries the Gson-mapped providers and student_register_type fields and turns both into Provider
 * values.
 */
package co.gallara.datamodel.model.account

import co.gallara.datamodel.enumeration.Provider
import com.google.gson.annotations.SerializedName

data class AppInfoData(
    @field:SerializedName("providers")
    val thirdPartyProviders: List<String>,

    @field:SerializedName("student_register_type")
    val registerType: String
) {
    // Third-party providers followed by the provider used for registration
    val allProviders: List<Provider>
        get() {
            // The list is built anew on each read and copied into a mutable list so the register
            // type can be appended.
            val list = thirdPartyProviders.map { Provider.getEnum(it) }
            return list.toMutableList().apply { add(Provider.getEnum(registerType)) }
        }
}
