/*
 * DiffUtil callback comparing two CourseIntroItem lists. Only LessonUi entries can ever match: a
 * shared index marks the same item, and full equality marks unchanged content.
 */
package app.ui3

import androidx.recyclerview.widget.DiffUtil
import app.course2.CourseIntroItem

internal class ItemDiffCallback(
    private val oldList: List<CourseIntroItem>,
    private val newList: List<CourseIntroItem>
) : DiffUtil.Callback() {

  /* region Override */
  override fun getOldListSize(): Int {
    return oldList.size
  }

  override fun getNewListSize(): Int {
    return newList.size
  }

  override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    val newItem = newList[newPosition]
    val oldItem = oldList[oldPosition]
    // Any non-LessonUi pair never matches, so DiffUtil treats those rows as removed and reinserted
    // on every update.
    return oldItem is CourseIntroItem.LessonUi && newItem is CourseIntroItem.LessonUi &&
            oldItem.index == newItem.index
  }

  override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
    val newItem = newList[newPosition]
    val oldItem = oldList[oldPosition]
    return oldItem is CourseIntroItem.LessonUi && newItem is CourseIntroItem.LessonUi && oldItem == newItem
  }

  /* endregion Override */
}
