/*
 * Renders a mixed course list in a RecyclerView with four row kinds: title headers, a horizontal
 * strip of courses in progress, plain course cards and live course cards. setData replaces the
 * whole list, getItemViewType maps each CourseUiModel subtype to a view type, onCreateViewHolder
 * turns that type into the matching holder, and onBindViewHolder passes the model to the holder's
 * bindData, which casts it back to the subtype it expects. The constructor's callbacks are handed
 * to the holders at creation, and the card holders keep the last bound Course in a field that
 * their click listeners read. The two Decoration classes add spacing by position and, for the
 * vertical list, by row type.
 */
package co.drasalix.gallara.feature.course

import android.graphics.Rect
import android.os.Build
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.getLiveAt
import co.drasalix.gallara.util.setRemoteImageSource
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.model.course.Course
import com.squareup.picasso.Picasso

class CourseAdapter(
        val learningClickEvent: (Course) -> Unit,
        val liveClickEvent: (Course) -> Unit,
        val featuredClickEvent: (Course, Array<Pair<View, String>>) -> Unit
) : BaseDataAdapter<RecyclerViewHolder<CourseUiModel>, List<CourseUiModel>>() {

    /**
     * The adapter keeps its own list, and setData copies the elements into it, so later changes to
     * the caller's list don't show until setData is called again.
     */
    private val dataList = mutableListOf<CourseUiModel>()

    override fun setData(data: List<CourseUiModel>?) {
        // A null argument leaves the current rows untouched and triggers no refresh, while an
        // empty list clears every row.
        data ?: return

        dataList.clear()
        dataList.addAll(data)
        // Rebinds every visible row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        // The when has no else branch, so a new CourseUiModel subtype needs a branch here as well
        // as a holder in onCreateViewHolder.
        return when (data) {
            is CourseUiModel.TitleData -> TYPE_TITLE
            is CourseUiModel.LearningData -> TYPE_LEARNING
            is CourseUiModel.CourseData -> TYPE_COURSE
            is CourseUiModel.LiveCourseData -> TYPE_LIVE_COURSE
        }
    }

    /**
     * TYPE_COURSE, and any type not listed here, gets a CourseViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_TITLE -> TitleViewHolder.newInstance(parent)
        TYPE_LEARNING -> LearningCoursesViewHolder.newInstance(parent, learningClickEvent)
        TYPE_LIVE_COURSE -> LiveViewHolder.newInstance(parent, liveClickEvent, featuredClickEvent)
        else -> CourseViewHolder.newInstance(parent, featuredClickEvent)
    }


    override fun onBindViewHolder(holder: RecyclerViewHolder<CourseUiModel>, position: Int) {
        // Each holder casts the model itself; a model of the wrong subtype is ignored by its
        // bindData.
        holder.bindData(dataList[position])
    }

    class TitleViewHolder(
            itemView: View
    ) : RecyclerViewHolder<CourseUiModel>(itemView) {

        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun bindData(data: CourseUiModel?) {
            (data as? CourseUiModel.TitleData)?.apply {
                // A null name leaves whatever text the recycled view already showed.
                name?.let {
                    title.text = it
                }
            }
        }


        companion object {

            internal fun newInstance(parent: ViewGroup): TitleViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_title, parent, false)
                return TitleViewHolder(v)
            }

        }

    }

    class CourseViewHolder(
            itemView: View,
            clickEvent: ((Course, Array<Pair<View, String>>) -> Unit)?
    ) : RecyclerViewHolder<CourseUiModel>(itemView) {

        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val tag = itemView.findViewById<TextView>(R.id.hash_tag)

        /**
         * The last bound course, read by the click listener; it stays null until the first
         * successful bind.
         */
        private var data: Course? = null

        init {
            itemView.findViewById<View>(R.id.root).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // clipToOutline only exists from API 21, so older devices skip the clipping.
                    clipToOutline = true
                }
                setOnClickListener {
                    // A position of -1 means the holder is not bound to a current adapter
                    // position, and a null course means nothing was ever bound, so the click is
                    // dropped in both cases.
                    if (adapterPosition == -1 || data == null) return@setOnClickListener
                    // The image and title views are paired with the names "image" and "title" and
                    // passed with the course to the callback, and the tracking call runs after the
                    // callback.
                    clickEvent?.invoke(data!!, arrayOf(Pair.create<View, String>(image, "image"), Pair.create<View, String>(title, "title")))
                    sendCourseClickEvent(data!!.id.toString())
                }
            }
        }

        /**
         * When the model is not CourseData or carries no course, neither the views nor the stored
         * course change.
         */
        override fun bindData(data: CourseUiModel?) {
            (data as? CourseUiModel.CourseData)?.data?.apply {
                this@CourseViewHolder.data = this

                image.setRemoteImageSource(picture.originalUrl)
                this@CourseViewHolder.tag.text = this.tag
                // The tag row is hidden when the tag is null or empty, so an empty tag does not
                // leave a blank line.
                this@CourseViewHolder.tag.visibleIf(!this.tag.isNullOrEmpty())

                this@CourseViewHolder.title.text = name
            }
        }

        companion object {

            internal fun newInstance(parent: ViewGroup, clickEvent: ((Course, Array<Pair<View, String>>) -> Unit)?): CourseViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_course, parent, false)
                return CourseViewHolder(v, clickEvent)
            }

        }

    }


    class LearningCoursesViewHolder : RecyclerViewHolder<CourseUiModel> {

        internal val recyclerView: RecyclerView

        /**
         * The horizontal list and its adapter are built once per holder, and each later bind only
         * swaps the nested adapter's data.
         */
        constructor(itemView: View, clickEvent: ((Course) -> Unit)?) : super(itemView) {
            recyclerView = itemView.findViewById(R.id.recycler_view)

            recyclerView.apply {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                // Decoration here is the nested adapter's horizontal spacing class, not the outer
                // vertical one.
                addItemDecoration(Adapter.Decoration())
                adapter = Adapter(clickEvent)
            }
        }

        /**
         * The cast to Adapter holds because the constructor is the only place that assigns the
         * adapter.
         */
        override fun bindData(data: CourseUiModel?) {
            (data as? CourseUiModel.LearningData)?.apply {
                (recyclerView.adapter as Adapter).setData(courses)
            }
        }

        private class Adapter(
                val clickEvent: ((Course) -> Unit)?
        ) : BaseDataAdapter<Adapter.ViewHolder, List<Course>>() {

            private val data: MutableList<Course> = mutableListOf()

            override fun getItemCount() = data.size

            /**
             * Same rule as the outer setData: null keeps the current items, and anything else
             * replaces them all.
             */
            override fun setData(dataList: List<Course>?) {
                dataList ?: return

                data.clear()
                data.addAll(dataList)
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.newInstance(parent, clickEvent)

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                holder.bindData(data[position])
            }

            class Decoration : RecyclerView.ItemDecoration() {

                /**
                 * Offsets are horizontal only. With three items the left and right insets come out
                 * as 16/0, 12/0 and 12/16 dp. A single item matches the first branch and gets only
                 * the 16 dp left inset, with no right inset.
                 */
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val pos = parent.getChildAdapterPosition(view)
                    if (pos != RecyclerView.NO_POSITION) {
                        if (pos == 0) {
                            outRect.set(App.dp(16), 0, 0, 0)
                        } else if (pos == parent.adapter!!.itemCount - 1) {
                            outRect.set(App.dp(12), 0, App.dp(16), 0)
                        } else {
                            outRect.set(App.dp(12), 0, 0, 0)
                        }
                    }
                }

            }

            class ViewHolder : RecyclerViewHolder<Course> {

                private val image = itemView.findViewById<ImageView>(R.id.image)
                private val title = itemView.findViewById<TextView>(R.id.title)
                private val lesson = itemView.findViewById<TextView>(R.id.lesson)
                private val progress = itemView.findViewById<ProgressBar>(R.id.lesson_progress)
                private val timeLimitedIcon = itemView.findViewById<View>(R.id.time_limited_icon)

                private var data: Course? = null

                constructor(
                        itemView: View,
                        clickEvent: ((Course) -> Unit)?
                ) : super(itemView) {
                    itemView.run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            clipToOutline = true
                        }
                        // The listener is set on the whole card and reads the stored course, so it
                        // reports whichever course was bound last.
                        setOnClickListener {
                            if (adapterPosition == -1 || data == null) return@setOnClickListener
                            clickEvent?.invoke(data!!)
                            sendCourseClickEvent(data!!.id.toString())
                        }
                    }
                }

                override fun bindData(data: Course?) {
                    // The course is stored before the null check, so a null bind clears it and
                    // later clicks are ignored.
                    this.data = data

                    data ?: return
                    image.run {
                        // fit() sizes the request to the ImageView's bounds and centerCrop fills
                        // them, while the text40 colour shows until the image loads.
                        Picasso.get()
                                .load(data.picture.originalUrl)
                                .fit()
                                .centerCrop()
                                .placeholder(R.color.text40)
                                .into(this)
                    }
                    title.text = data.name
                    // The lesson line is hidden when there is no last read lesson. Otherwise an
                    // unknown progress shows empty text, a progress of exactly 1.0 shows the
                    // complete label, and any other value shows the subtitle with the lesson
                    // number.
                    if (data.lastReadLessonOrder == null) {
                        lesson.visibility = View.GONE
                    } else {
                        lesson.visibility = View.VISIBLE
                        lesson.text = when (data.learningProgress) {
                            null -> ""
                            1.0 -> App.getString(R.string.common_complete)
                            else -> App.getString(R.string.course_top_subtitle, data.lastReadLessonOrder.toString())
                        }
                    }
                    // Progress is a fraction scaled to percent and truncated, so 0.456 gives 45
                    // and a null progress gives 0.
                    progress.progress = (100 * (data.learningProgress ?: 0.0)).toInt()
                    // visibleIf is given true for every plan type except "consumable", including a
                    // null plan type.
                    timeLimitedIcon.visibleIf(data.planType != "consumable")
                }

                companion object {

                    internal fun newInstance(parent: ViewGroup, clickEvent: ((Course) -> Unit)?): ViewHolder {
                        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_course_small, parent, false)
                        return ViewHolder(v, clickEvent)
                    }

                }

            }

        }

        companion object {

            internal fun newInstance(parent: ViewGroup, clickEvent: ((Course) -> Unit)?): LearningCoursesViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_learning_courses, parent, false)
                return LearningCoursesViewHolder(v, clickEvent)
            }

        }

    }


    class LiveViewHolder : RecyclerViewHolder<CourseUiModel> {

        private val image = itemView.findViewById<ImageView>(R.id.image)
        private val title = itemView.findViewById<TextView>(R.id.title)
        private val tag = itemView.findViewById<TextView>(R.id.hash_tag)
        private val desc = itemView.findViewById<TextView>(R.id.view)
        private val info = itemView.findViewById<View>(R.id.info_icon)

        /**
         * Both callbacks are non-null here, unlike in the other holders, so they are invoked
         * without a null check.
         */
        private val liveClickEvent: (Course) -> Unit
        private val infoClickEvent: (Course, Array<Pair<View, String>>) -> Unit

        private var data: Course? = null

        constructor(
                itemView: View,
                liveClickEvent: (Course) -> Unit,
                infoClickEvent: (Course, Array<Pair<View, String>>) -> Unit
        ) : super(itemView) {
            this.liveClickEvent = liveClickEvent
            this.infoClickEvent = infoClickEvent

            itemView.findViewById<View>(R.id.root).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    clipToOutline = true
                }
                setOnClickListener {
                    if (adapterPosition == -1 || data == null) return@setOnClickListener

                    // A tap on the card opens the live view when live is available and the info
                    // view otherwise, then records a course click.
                    if (data!!.isLiveAvailable) {
                        goLive()
                    } else {
                        goInfo()
                    }
                    sendCourseClickEvent(data!!.id.toString())
                }
            }
            // The info icon always opens the info view and records a separate info click instead
            // of a course click.
            info.setOnClickListener {
                if (adapterPosition == -1 || data == null) return@setOnClickListener

                goInfo()
                sendCourseInfoClickEvent(data!!.id.toString())
            }
        }

        /**
         * When the model is not LiveCourseData or has no course, the views and the stored course
         * keep their earlier values.
         */
        override fun bindData(data: CourseUiModel?) {
            (data as? CourseUiModel.LiveCourseData)?.data?.apply {
                this@LiveViewHolder.data = this

                image.setRemoteImageSource(picture.originalUrl)

                this@LiveViewHolder.tag.text = this.tag
                this@LiveViewHolder.tag.visibleIf(!this.tag.isNullOrEmpty())

                desc.text = this.getLiveAt()

                this@LiveViewHolder.title.text = this.name

                // INVISIBLE keeps the icon's space in the layout, so the card's layout is the same
                // whether live is available or not.
                info.visibility = if (isLiveAvailable) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
        }

        /**
         * Both callers check that data is non-null before calling, which the !! depends on.
         */
        private fun goInfo() {
            val pairs = arrayOf(Pair.create<View, String>(image, "image"), Pair.create<View, String>(title, "title"))
            infoClickEvent.invoke(data!!, pairs)
        }

        private fun goLive() {
            liveClickEvent.invoke(data!!)
        }

        companion object {

            internal fun newInstance(parent: ViewGroup, liveClickEvent: (Course) -> Unit, infoClickEvent: (Course, Array<Pair<View, String>>) -> Unit): LiveViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_live_course, parent, false)
                return LiveViewHolder(v, liveClickEvent, infoClickEvent)
            }

        }

    }

    class Decoration : RecyclerView.ItemDecoration() {

        /**
         * Offsets are vertical and depend on position and on whether the row is a title. For rows
         * [title, course, title, learning] the top and bottom insets come out as 24/4, 12/0, 32/4
         * and 12/16 dp.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            if (pos != RecyclerView.NO_POSITION) {
                val type = parent.adapter!!.getItemViewType(pos)
                if (pos == 0) {
                    if (type == TYPE_TITLE) {
                        // first item and it's title
                        outRect.set(0, App.dp(24), 0, App.dp(4))
                    } else {
                        // first item and isn't title
                        outRect.set(0, App.dp(24), 0, 0)
                    }
                } else if (pos == parent.adapter!!.itemCount - 1) {
                    // A title that is also the last row gets the 24 dp top inset instead of the 32
                    // dp one used for middle titles.
                    if (type == TYPE_TITLE) {
                        outRect.set(0, App.dp(24), 0, App.dp(16))
                    } else {
                        outRect.set(0, App.dp(12), 0, App.dp(16))
                    }
                } else {
                    if (type == TYPE_TITLE) {
                        outRect.set(0, App.dp(32), 0, App.dp(4))
                    } else {
                        outRect.set(0, App.dp(12), 0, 0)
                    }
                }
            }
        }

    }

    companion object {

        /**
         * These values only need to differ from one another; getItemViewType produces them,
         * onCreateViewHolder and Decoration compare against them, and nothing else depends on the
         * numbers.
         */
        private const val TYPE_TITLE = 1
        private const val TYPE_COURSE = 2
        private const val TYPE_LEARNING = 3
        private const val TYPE_LIVE_COURSE = 4

    }

}
