/*
 * Holds a named concept and its quizzes from search JSON, and parcels it as the id, the name, a
 * count, then each quiz. The count tells createFromParcel how many quizzes to read.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.question.Quiz
import com.google.gson.annotations.SerializedName

data class SearchQuizConcept(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("quizzes") val quizzes: List<Quiz>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(name)
        p.writeInt(quizzes.size)
        // writeParcelable also stores each quiz's class name, which is why the reader passes a
        // class loader to readParcelable.
        quizzes.forEach { p.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchQuizConcept> {
            // readParcelable returns a nullable Quiz, so the built list is cast to List<Quiz>
            // without checking its elements.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(p: Parcel) = SearchQuizConcept(
                p.readInt(),
                p.readString()!!,
                List(p.readInt()) { p.readParcelable<Quiz>(SearchQuizConcept::class.java.classLoader) } as List<Quiz>
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchQuizConcept?>(size)
        }
    }
}
