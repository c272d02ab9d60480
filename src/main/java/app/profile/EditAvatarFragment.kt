/*
 * Lets the user choose a profile avatar and uploads it when Next is pressed. PhotoPicker handles
 * picking and calls back onEditedImageReturn. That method stores the image in the activity-scoped
 * EditAvatarViewModel, and this fragment observes the model's avatarSelectedEvent to show a
 * preview. onNextClick reads that event's current value and passes it, with the default flag, to
 * EditProfileViewModel.executeUploadAvatar. That model's loading, success, error and no-internet
 * events are forwarded to the base fragment's events or to dialogs. Permission and activity
 * results go through pickPhotoHelper, which is only assigned in onViewCreated.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.WebLinks
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.ui3.ImageEditListener
import app.ui3.PhotoPicker
import app.ui3.setAvatar
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.view.CircleCropTransformation
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_edit_avatar.*

class EditAvatarFragment : BaseProfileFragment(), ImageEditListener {

    // Scoped to this fragment and built with the repository singleton. It is lazy, so
    // requireActivity runs only on first use, after the fragment is attached.
    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance())
        }).get(EditProfileViewModel::class.java)
    }

    // Scoped to the activity, not the fragment, so any fragment of the same activity that asks for
    // it gets the same instance and selection.
    private val avatarViewModel: EditAvatarViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditAvatarViewModel::class.java)
    }

    private lateinit var pickPhotoHelper: PhotoPicker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_edit_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering this fragment as the callback is what routes the finished image into
        // onEditedImageReturn.
        pickPhotoHelper = PhotoPicker(requireActivity()).also { p -> p.pickPhotoCallback = this }

        uploadClickArea.setOnClickListener(this::onUploadAreaClick)
        selectedAvatar.setOnClickListener(this::onSelectedAvatarClick)
        useDefaultAvatarButton.setOnClickListener(this::onUseDefaultAvatarClick)

        // A saved avatar URL shows the preview at once and enables Next, so the user can continue
        // without choosing again.
        AppPrefs.UserPrefs.avatarUrl?.let { url ->
            Picasso.get().load(url).fit().centerCrop().transform(CircleCropTransformation()).into(selectedAvatar)
            showSelectedAvatar()
        }

        // Demo URLs are numbered from 1: index 0 loads getDemoAvatarUrl(1) and index 2 loads
        // getDemoAvatarUrl(3).
        listOf(
            demoAvatar1,
            demoAvatar2,
            demoAvatar3
        ).forEachIndexed { i, v -> v.setAvatar(WebLinks.getDemoAvatarUrl(i + 1)) }

        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            loadingEvent?.value = it
        })
        viewModel.updateSuccessEvent.observe(viewLifecycleOwner, Observer {
            onSuccess()
        })
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showErrorDialog(it)
        })
        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showNoInternetDialog {}
        })

        avatarViewModel.avatarSelectedEvent.observe(viewLifecycleOwner, Observer { uri ->
            if (uri != null) loadAvatar(uri)
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        pickPhotoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A true result means PhotoPicker consumed this result, so the superclass is skipped.
        if (pickPhotoHelper.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onEditedImageReturn(imageUri: Uri) {
        // The false flag marks the Uri as the user's own image rather than a default avatar. That
        // flag decides the isDefaultAvatar argument of the later upload.
        avatarViewModel.setSelectedDefaultAvatar(imageUri, false)
    }

    override fun onNextClick() {
        // Without a selected avatar Uri, continues only if a saved avatar is already set.
        val imageUri = avatarViewModel.avatarSelectedEvent.value
            ?: run {
                if (AppPrefs.UserPrefs.avatarUrl != null) onSuccess()
                return
            }

        // This flag was set by the same setSelectedDefaultAvatar call that set the Uri, so the two
        // describe one selection.
        val isDefaultAvatar = avatarViewModel.isDefaultAvatarSelected

        viewModel.executeUploadAvatar(imageUri, isDefaultAvatar)
    }

    private fun loadAvatar(uri: Uri) {
        Picasso.get().apply {
            // Drops Picasso's cached copy for this Uri. An edited image written to the same Uri is
            // then reloaded rather than showing the old bitmap.
            invalidate(uri)
            load(uri).fit().centerCrop().transform(CircleCropTransformation()).into(selectedAvatar)
        }

        showSelectedAvatar()
    }

    private fun onUploadAreaClick(v: View) {
        pickPhotoHelper.showPickImageDialog()
    }

    private fun onSelectedAvatarClick(v: View) {
        pickPhotoHelper.showPickImageDialog()
    }

    private fun onUseDefaultAvatarClick(v: View) {
        DefaultAvatarDialog().show(childFragmentManager, null)
    }

    // Swaps the upload prompt for the preview and enables Next. It is reached both from a saved
    // URL and from a newly selected Uri.
    private fun showSelectedAvatar() {
        uploadGroup.visibility = View.GONE
        selectedGroup.visibility = View.VISIBLE
        nextEnableEvent?.value = true
    }
}
