/*
 * Runs a list screen of favourite and recommended tutors. It inflates a data-bound layout, gets a
 * fragment-scoped view model, and turns the view model's LiveData events into dialogs, a toast,
 * profile sheets and adapter updates. Row clicks go back to the view model's onItemClick, which
 * decides which profile event fires. A broadcast with action "REFRESH_FAV_TUTORS" makes the view
 * model refresh. A single shared item decoration spaces the rows and draws dividers between
 * neighbouring rows of view type 1.
 */
package co.drasalix.gallara.feature.favoritelistsetting.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentFavouriteTutorsBinding
import co.drasalix.gallara.feature.favoritelistsetting.viewmodel.FavouriteTutorsViewModel
import co.drasalix.gallara.feature.profile.AlteRelProfileFragment
import co.drasalix.gallara.feature.profile.MitaZaProfileFragment
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.interfaces.OnItemClickListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.DialogUtil

class FavouriteTutorsFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFavouriteTutorsBinding
    private lateinit var viewModel: FavouriteTutorsViewModel

    companion object {
        @JvmStatic
        fun newInstance() = FavouriteTutorsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_tutors, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProviders.of(this) keys the view model to this fragment, so the same instance
        // outlives view recreation and configuration changes.
        viewModel = ViewModelProviders.of(this).get(FavouriteTutorsViewModel::class.java)

        viewModel.apply {
            errorMsgEvent.observe(viewLifecycleOwner, Observer { message ->
                DialogManager.showErrorDialog(activity, message)
            })
            // The retry callback fetches again; if the fragment is detached, activity is null and
            // no dialog appears.
            noInternetReFetchDataEvent.observe(viewLifecycleOwner, Observer {
                activity?.also {
                    DialogUtil.showNoInternetDialog(it) {
                        viewModel.fetchData()
                    }
                }
            })
            noInternetEvent.observe(viewLifecycleOwner, Observer {
                DialogManager.showNoInternetDialog(activity, null)
            })
            unFollowSuccessEvent.observe(viewLifecycleOwner, Observer {
                Toast.makeText(context, getString(R.string.tutor_profile_remove_favorite_toast), Toast.LENGTH_SHORT).show()
            })
            // A null id is dropped, so no profile sheet opens for it.
            showFavTutorProfileEvent.observe(viewLifecycleOwner, Observer { tutorId ->
                if (tutorId != null)
                    AlteRelProfileFragment.newInstance(tutorId).show(fragmentManager, null)
            })
            showRecTutorProfileEvent.observe(viewLifecycleOwner, Observer { tutorId ->
                if (tutorId != null)
                    MitaZaProfileFragment.newInstance(tutorId).show(fragmentManager, null)
            })
            // The event only signals a change; the adapter reads the view model's current lists,
            // not the event value.
            favoriteTutorsChanged.observe(viewLifecycleOwner, Observer {
                getAdapter().setFavoriteTutors(favouriteTutors)
            })
            recommendedTutorsChanged.observe(viewLifecycleOwner, Observer {
                getAdapter().setRecommendedTutors(recommendedTutors)
            })
            // A null value is ignored, so the adapter keeps its last empty-state flag.
            isShowEmpty.observe(viewLifecycleOwner, Observer { showEmpty ->
                showEmpty?.let {
                    getAdapter().setShowEmpty(showEmpty)
                }
            })
        }

        // LiveData delivers only once the view lifecycle is at least STARTED, which comes after
        // onViewCreated returns, so observers above already find the adapter set here.
        binding.apply {
            this.viewModel = this@FavouriteTutorsFragment.viewModel
            recyclerView.apply {
                this.adapter = FavTutorAdapter().apply {
                    setClickListener(object: OnItemClickListener<Int> {
                        override fun onItemClick(t: Int) {
                            this@FavouriteTutorsFragment.viewModel.onItemClick(t)
                        }
                    })
                }
                // One stateless decoration object is shared by every list that uses it.
                this.addItemDecoration(FavTutorsItemDeco)
            }
        }

        (activity as AppCompatActivity).supportActionBar?.let {
            // The title is set only when the host has a support action bar; the cast above throws
            // if the host is not an AppCompatActivity.
            it.title = getString(R.string.favorite_list_title)
        }
    }

    override fun registerReceivers() {
        super.registerReceivers()
        // The action string must match the one checked in onReceive.
        registerEvent("REFRESH_FAV_TUTORS")
    }

    /**
     * A null intent or any other action falls through the when and does nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action){
            "REFRESH_FAV_TUTORS" -> {
                viewModel.refresh()
            }
        }
    }

    object FavTutorsItemDeco: RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // First row gets 8dp above and 1dp below, the last row gets nothing, others get 1dp
            // below. With one item, pos 0 equals maxPosition, but the 0 branch is checked first.
            val pos = parent.getChildAdapterPosition(view)
            val maxPosition = parent.adapter!!.itemCount - 1

            when (pos) {
                0 -> {
                    outRect.set(0, App.dp(8), 0, App.dp(1))
                }
                maxPosition -> {
                    outRect.set(0, 0, 0, 0)
                }
                else -> {
                    outRect.set(0, 0, 0, App.dp(1))
                }
            }
        }

        // Draws an inset divider on a white strip between two consecutive items of view type 1
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // The drawable is looked up on every draw pass; the code below assumes it exists.
            val divider = ContextCompat.getDrawable(App.appCxt(), R.drawable.setting_divider)
            val marginLeft = parent.paddingLeft + App.dp(16)
            val marginRight = parent.width - parent.paddingRight - App.dp(16)
            val paint = Paint().apply {
                color = Color.WHITE
                isAntiAlias = true
            }

            // Stops at the second-to-last attached child, so curPosition + 1 names an item still
            // in the adapter. Fewer than two children gives an empty range.
            for (i in 0..(parent.childCount -2)) {
                val child = parent.getChildAt(i)
                val curPosition = parent.getChildAdapterPosition(child)
                val curType = parent.adapter!!.getItemViewType(curPosition)
                val nextType = parent.adapter!!.getItemViewType(curPosition + 1)
                // `and` evaluates both sides; both rows must be type 1.
                if ((curType == 1) and (nextType == 1)) {
                    val topMargin = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                    val top = topMargin + Math.round(child.translationY)
                    val bottom = top + divider!!.intrinsicHeight
                    // The white strip runs from x 0 to marginRight + marginLeft and hides the
                    // content behind the left inset. Example: width 1080, no padding, App.dp(16) =
                    // 48 gives a strip 0 to 1080, with the divider drawn from 48 to 1032. Adding
                    // translationY makes it follow rows while they animate.
                    c.drawRect(0f, top.toFloat(), marginRight.toFloat() + marginLeft, bottom.toFloat(), paint)
                    divider.setBounds(marginLeft, top, marginRight, bottom)
                    divider.draw(c)
                }
            }
        }
    }

    /**
     * Throws if called before onViewCreated sets the adapter, or if the adapter is of another
     * type.
     */
    fun getAdapter() = binding.recyclerView.adapter as FavTutorAdapter

}
