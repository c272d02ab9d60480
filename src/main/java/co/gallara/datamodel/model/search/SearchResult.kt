/*
 * Groups five lists of search hits that Gson fills from their JSON keys: courses, regular classes,
 * academy posts, quiz subtopics and live programs. writeToParcel hands each item to its own
 * writeToParcel. CREATOR rebuilds each item with that item type's CREATOR. Items carry no type
 * marker, so the leading counts and the fixed list order are the only way to tell where one list
 * stops and the next starts.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResult(
	@field:SerializedName("courses") val courses: List<SearchCourse>,
	@field:SerializedName("regular_classes") val regularClasses: List<SearchRegularClass>,
	@field:SerializedName("academy_posts") val academyPosts: List<SearchAcademy>,
	@field:SerializedName("quiz_subtopics") val quizSubtopics: List<SearchQuizSubTopic>,
	@field:SerializedName("live_programs") val livePrograms: List<SearchLiveProgram>
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			// Lists go out as courses, regular classes, academy posts, quiz subtopics and live
			// programs, the order createFromParcel reads them in. An empty list writes only a 0.
			writeInt(courses.size)
			courses.forEach { data ->
				data.writeToParcel(this, flags)
			}
			writeInt(regularClasses.size)
			regularClasses.forEach { data ->
				data.writeToParcel(this, flags)
			}
			writeInt(academyPosts.size)
			academyPosts.forEach { data ->
				data.writeToParcel(this, flags)
			}
			writeInt(quizSubtopics.size)
			quizSubtopics.forEach { data ->
				data.writeToParcel(this, flags)
			}
			writeInt(livePrograms.size)
			livePrograms.forEach { data ->
				data.writeToParcel(this, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SearchResult> {
			// Example: counts 2, 0, 1, 0, 0 yield two courses, no regular classes, one academy
			// post and two empty lists; a wrong count misaligns every read after it.
			override fun createFromParcel(parcel: Parcel): SearchResult {
				// Each list is written as its size followed by its items
				return SearchResult(
					parcel.readInt().let { size ->
						ArrayList<SearchCourse>(size).also { list ->
							(0 until size).forEach { _ ->
								list.add(SearchCourse.CREATOR.createFromParcel(parcel))
							}
						}
					},
					parcel.readInt().let { size ->
						ArrayList<SearchRegularClass>(size).also { list ->
							(0 until size).forEach { _ ->
								list.add(SearchRegularClass.CREATOR.createFromParcel(parcel))
							}
						}
					},
					parcel.readInt().let { size ->
						ArrayList<SearchAcademy>(size).also { list ->
							(0 until size).forEach { _ ->
								list.add(SearchAcademy.CREATOR.createFromParcel(parcel))
							}
						}
					},
					parcel.readInt().let { size ->
						ArrayList<SearchQuizSubTopic>(size).also { list ->
							(0 until size).forEach { _ ->
								list.add(SearchQuizSubTopic.CREATOR.createFromParcel(parcel))
							}
						}
					},
					parcel.readInt().let { size ->
						ArrayList<SearchLiveProgram>(size).also { list ->
							(0 until size).forEach { _ ->
								list.add(SearchLiveProgram.CREATOR.createFromParcel(parcel))
							}
						}
					}
				)
			}

			override fun newArray(size: Int): Array<SearchResult?> {
				return arrayOfNulls(size)
			}
		}
	}


}
