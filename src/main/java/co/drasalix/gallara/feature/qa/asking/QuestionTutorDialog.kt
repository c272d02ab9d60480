/*
 * Shows a bottom sheet list of tutors, backed by a TutorViewModel obtained against the host
 * activity. onCreateView inflates the binding, and onViewCreated sets up the adapter, registers
 * the observers and only then calls start(). Picking a tutor stores it on AskingActivity's view
 * model and closes the sheet, while a purchase event sends the user to the shop. A viewState
 * callback expands the sheet, and onDestroyView removes that callback.
 */
package co.drasalix.gallara.feature.qa.asking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer

import app.base.BaseActivity
import co.drasalix.gallara.databinding.FragmentTutorsDialogBinding
import co.drasalix.gallara.tracking.PurchaseSourceEvent
import co.drasalix.gallara.util.PublicUtil
import co.drasalix.gallara.util.RedirectManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

class QuestionTutorDialog : BaseLoadingBottomSheetDialog() {

    /**
     * The host activity is cast to AppCompatActivity, so the cast throws if the dialog is shown
     * without one.
     */
    override val viewModel: TutorViewModel by lazy { obtainViewModel(activity as AppCompatActivity, TutorViewModel::class.java) }

    /**
     * Assigned in onCreateView, so getRootView, the observers and onSuccess may only run after it.
     */
    private lateinit var binding: FragmentTutorsDialogBinding

    private var viewStateCallback: Observable.OnPropertyChangedCallback? = null

    override fun getRootView(): ViewGroup = binding.rootView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return FragmentTutorsDialogBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            binding = it
        }.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = QuestionTutorAdapter(viewModel)
            addItemDecoration(QuestionTutorAdapter.Decoration)
        }

        // Observers are registered before start(), because the viewState callback only sees
        // changes made after it is added.
        observeLiveData()
        observePurchase()
        observeViewState()

        viewModel.start()
    }

    private fun observeLiveData() {
        viewModel.selected.observe(this, Observer {
            // While state is 1, a selection is ignored and the sheet stays open; otherwise the
            // tutor is copied only when the host is an AskingActivity, and the sheet is dismissed.
            if (viewModel.state.get() != 1) {
                if (activity is AskingActivity) {
                    (activity as AskingActivity).obtainViewModel()?.tutor = it
                }

                dismiss()
            }
        })

        // Each load marks ask-public as shown and replaces the adapter's favorited and recommended
        // lists with the view model's current ones.
        viewModel.dataLoaded.observe(this, Observer {
            (binding.recyclerView.adapter as QuestionTutorAdapter).apply {
                showAskPublic = true
                favoritedTutors = viewModel.favorited
                recommendedTutors = viewModel.recommended
            }
        })

        viewModel.openProfileEvent.observe(this, Observer {
            // A null event or a user id of zero or less opens nothing.
            it?.userId
                ?.takeIf { id -> id > 0 }
                ?.let { id -> PublicUtil.openStaticTutorProfile(context, id) }
        })
    }

    private fun observePurchase() {
        viewModel.purchaseEvent.observe(this, Observer {
            // The shop redirect is skipped when the activity is missing or finishing, but the
            // sheet is dismissed either way; a non-BaseActivity host makes the cast throw.
            activity
                ?.takeIf { a -> a.isFinishing.not() }
                ?.let { a ->
                    PurchaseSourceEvent.getInstance().onClick("PURCHASE_FROM_NO_ASSIGN_TUTOR")
                    RedirectManager.redirectToGallaraShop(a as BaseActivity)
                }

            dismiss()
        })
    }

    private fun observeViewState() {
        viewModel.viewState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Ignores senders that are not ObservableInt, since the check below reads an int.
                if (sender !is ObservableInt)
                    return

                // Any value other than 1 fully expands the sheet with an automatic peek height,
                // and 1 only shows the top bar; a null behavior changes nothing.
                if (sender.get() != 1) {
                    behavior?.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    }
                } else {
                    binding.topBar?.visibility = View.VISIBLE
                }
            }
        }.also { viewStateCallback = it })
    }

    override fun onDestroyView() {
        // Removing the callback stops later viewState changes from reaching a binding whose view
        // is gone.
        viewStateCallback?.let { viewModel.viewState.removeOnPropertyChangedCallback(it) }
        viewStateCallback = null
        super.onDestroyView()
    }

    override fun onSuccess() {
        binding.apply {
            // The list starts 20 px low and fully transparent, then slides up and fades in after
            // an 80 ms delay.
            recyclerView.translationY = 20f
            recyclerView.alpha = 0F
            recyclerView.animate()
                .setStartDelay(80L)
                .translationY(0F)
                .alpha(1F)
                .start()
        }
    }

    companion object {

        fun newInstance(): QuestionTutorDialog = QuestionTutorDialog()
    }
}
