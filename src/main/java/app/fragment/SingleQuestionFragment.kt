/*
 * Displays one question loaded by id through SingleQuestionViewModel. newInstance stores the id in
 * arguments; onViewCreated wires link handling and the image tap, subscribes to the view model's
 * LiveData with the view lifecycle, and then requests the fetch. Loading state swaps the scroll
 * view for a progress bar, error and no-connection events open dialogs, and each question emission
 * fills the views. Tapping the picture opens PhotoViewerActivity with a shared-element transition.
 */
package app.fragment

import app.ui3.getWhiteListUrlSpannableString
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.viewmodel.SingleQuestionViewModel
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui3.CommonUtils
import app.ui3.showNoInternetDialog
import app.ui3.showRetryErrorDialog
import co.drasalix.gallara.activity.PhotoViewerActivity
import co.drasalix.gallara.view.CircleCropTransformation
import co.gallara.datamodel.model.question.QuestionType
import co.gallara.datamodel.model.question.chat.Question
import com.squareup.picasso.Picasso

class SingleQuestionFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(questionId: Int): SingleQuestionFragment {
            val result = SingleQuestionFragment()
            val args = Bundle()
            // The key must match the one read back in fetchQuestion.
            args.putInt("DATA_INT", questionId)
            result.arguments = args
            return result
        }
    }

    /**
     * Created on first access through ViewModelProvider(this), so it is scoped to this fragment
     * and survives configuration changes.
     */
    private val viewModelLazy: Lazy<SingleQuestionViewModel> = lazy {
        ViewModelProvider(this).get(SingleQuestionViewModel::class.java)
    }

    private val viewModel: SingleQuestionViewModel
        get() = viewModelLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_single_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupContentLink()
        setupImageClick()
        observeViewModel(viewModel)
        // Runs after the observers are registered. A recreated view subscribes again and issues a
        // new fetch.
        fetchQuestion()
    }

    private fun fetchQuestion() {
        arguments?.let {
            // A missing id is sent as -1; if arguments is null, no fetch happens at all.
            val questionId = it.getInt("DATA_INT", -1)
            viewModel.fetchQuestionById(questionId)
        }
    }

    private fun setupContentLink() {
        val content = requireView().findViewById<TextView>(ViewIds.content)
        // Needed for the clickable spans set in bindQuestion to respond to taps.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeViewModel(viewModel: SingleQuestionViewModel) {
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // Null loading values are ignored rather than treated as false.
            it?.also { isLoading ->
                showLoading(isLoading)
            }
        })
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            showRetryErrorDialog(requireActivity(), it, null)
        })
        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            showNoInternetDialog(requireActivity())
        })

        // Each non-null emission rebinds every field, overwriting the previous question's values.
        viewModel.question.observe(viewLifecycleOwner, Observer { question ->
            question?.let {
                bindQuestion(it)
            }
        })
    }

    private fun bindQuestion(question: Question) {
        val curriculum = requireView().findViewById<TextView>(ViewIds.curriculum)
        // FELLOWSHIP questions show the asker's school in this field; other types show the
        // curriculum name, or empty text when there is none.
        curriculum.text = if (question.questionType == QuestionType.FELLOWSHIP) {
            question.askedBy.school
        } else {
            question.curriculum?.name ?: ""
        }

        val subject = requireView().findViewById<TextView>(ViewIds.subject)
        subject.text = question.subject?.description ?: ""

        val image = requireView().findViewById<ImageView>(ViewIds.image)
        ViewUtils.visibleIfAndSetup(image, !question.pictureUrl.isNullOrEmpty()) {
            Picasso.get().load(question.pictureUrl).into(it)
        }

        val content = requireView().findViewById<TextView>(ViewIds.content)
        ViewUtils.visibleIfAndSetup(content, question.desc.isNotEmpty()) {
            // Link spans in the text come from getWhiteListUrlSpannableString, and the movement
            // method set in setupContentLink makes them clickable.
            content.text = getWhiteListUrlSpannableString(requireContext(), question.desc)
        }

        val studentImage = requireView().findViewById<ImageView>(ViewIds.studentImage)
        // The placeholder shows until the download finishes. fit and centerCrop size the picture
        // to the view before it is cropped to a circle.
        Picasso.get()
                .load(question.askedBy.profilePicUrl)
                .placeholder(DrawableIds.img_default_profile)
                .fit()
                .centerCrop()
                .transform(CircleCropTransformation())
                .into(studentImage)

        requireView().findViewById<TextView>(ViewIds.studentName).text = question.askedBy.username
        // Relative time is computed once at bind time, so it does not refresh while the screen
        // stays open.
        requireView().findViewById<TextView>(ViewIds.time).text = CommonUtils.getTimeDifferenceFromNow(question.updatedAt)
    }

    private fun setupImageClick() {
        val image = requireView().findViewById<ImageView>(ViewIds.image)
        image.setOnClickListener {
            handleImageClick(it)
        }
    }

    private fun handleImageClick(view: View) {
        openPhotoViewer(view)
    }

    private fun openPhotoViewer(view: View) {
        // Read at tap time, so a tap before a question arrives, or on a question with no picture,
        // opens nothing.
        val imageUrl = viewModel.question.value?.pictureUrl

        if (imageUrl.isNullOrEmpty()) {
            return
        }

        val intent = Intent(requireActivity(), PhotoViewerActivity::class.java).apply {
            putExtra("STRING_IMAGE_URL", imageUrl)
        }

        // The shared transition name ties the tapped view to the matching element in the viewer
        // for the animation.
        val options = ActivityOptions.makeSceneTransitionAnimation(
            requireActivity(),
            view,
            getString(StringResourceIds.transition_name_flag)
        )

        requireActivity().startActivity(intent, options.toBundle())
    }

    private fun showLoading(isLoading: Boolean) {
        val scrollView = requireView().findViewById<NestedScrollView>(ViewIds.scrollView)
        // The content and the progress bar are shown alternately, never both at once.
        ViewUtils.visibleIf(scrollView, !isLoading)

        val loadingProgress = requireView().findViewById<ProgressBar>(ViewIds.loadingProgress)
        ViewUtils.visibleIf(loadingProgress, isLoading)
    }
}
