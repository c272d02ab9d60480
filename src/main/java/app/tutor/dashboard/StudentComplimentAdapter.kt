/*
 * Shows a list of student compliments. Each row has the subject, a five-star rating, the quoted
 * description, the student's name and how long ago the compliment was given. setData replaces the
 * whole list and rebinds every row. onBindViewHolder reads each row's views straight from
 * itemView, because ComplimentViewHolder holds no view references.
 */
package app.tutor.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.getColor
import app.ui2.visibleIf
import app.ui3.appCxt
import app.ui3.CommonUtils.getTimeDifferenceFromNow
import co.gallara.datamodel.model.account.tutorsignup.StudentComplimentData
import kotlinx.android.synthetic.main.item_student_compliment.view.*

class StudentComplimentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Replaced only through setData.
    private val items = arrayListOf<StudentComplimentData>()

    private fun getStarColor(filled: Boolean) = getColor(appCxt(), if (filled) R.color.yellow100 else R.color.text40)

    // Star n is filled when rating >= n. A rating of 3 colours the first three stars yellow100 and
    // the last two text40. A rating of 0 or below leaves all five unfilled, and anything above 5
    // fills all five.
    private fun View.fillStars(rating: Int) {
        firstStar.setColorFilter(getStarColor(rating >= 1))
        secondStar.setColorFilter(getStarColor(rating >= 2))
        thirdStar.setColorFilter(getStarColor(rating >= 3))
        fourthStar.setColorFilter(getStarColor(rating >= 4))
        fifthStar.setColorFilter(getStarColor(rating >= 5))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            subjectName.text = item.subjectName

            fillStars(item.rating)

            // The quotes are added even when the description is empty, but in that case the view
            // is hidden.
            desc.text = "\"${item.description}\""
            desc.visibleIf(item.description.isNotEmpty())

            studentName.text = item.studentName

            // Formatted relative to the current time at the moment the row is bound.
            time.text = getTimeDifferenceFromNow(item.date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_student_compliment, parent, false).let {
            ComplimentViewHolder(it)
        }
    }

    fun setData(dataList: List<StudentComplimentData>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    class ComplimentViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
