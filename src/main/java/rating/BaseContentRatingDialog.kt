/*
 * Shows a bottom-sheet dialog that collects a star rating from 1 to 5, optional tags and a
 * free-text message, then passes them to both the view model and the subclass. In onCreate the
 * fragment subscribes to the view model's success event. onViewCreated fills the texts and wires
 * the stars, tags, message field and submit button. The first star pick reveals the detail layout,
 * and submit gathers the current state. When ApiLevels.isAboveApi30() holds, the window draws edge
 * to edge and a global-layout listener pads the root by the keyboard height; otherwise the window
 * uses adjust-resize soft input.
 */
package rating

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import app.fragment.BaseBottomSheetDialogFragment
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.ApiLevels
import app.ui3.KeyboardUtils
import app.ui3.buttonBounceAnimation
import app.ui3.getColor

import co.drasalix.gallara.baseui.view.ClickableMotionLayout
import co.drasalix.gallara.view.GallaraCommonButton

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses supply the view model, the title and description, the tag options and a submitRating
 * hook, while the chosen rating and tag selections are kept in this fragment's fields.
 */
abstract class BaseContentRatingDialog : BaseBottomSheetDialogFragment() {
  /**
   * isSelected is mutable so that a tag click flips the same instance that onSubmitClicked later
   * filters.
   */
  data class TagModel(
    val content: String,
    var isSelected: Boolean = false,
  )

  /**
   * Zero means no star has been chosen yet; setRating uses this to reveal the detail layout on the
   * first pick, and a submit before any star click sends 0.
   */
  private var rating: Int = 0
  /**
   * Last height passed to the padding action, so padding is reapplied only when the computed
   * height differs.
   */
  private var keyboardHeight: Int = 0
  /**
   * Held so that the same listener instance can be removed in onDestroyView.
   */
  private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  /**
   * Lazy, so getTagOptions runs once, on first access from bindTags, and the tag views and submit
   * share the same TagModel objects.
   */
  private val tagModels: List<TagModel> by lazy {
    getTagOptions().map { TagModel(it) }
  }
  /**
   * Tag views created by bindTags; it removes these from the detail layout before adding new ones
   * and hands their ids to the Flow helper.
   */
  private val tagViews = arrayListOf<TextView>()

  @DrawableRes
  private fun ratingIcon(isRated: Boolean) =
    if (isRated) DrawableIds.ic_rating_rated_40 else DrawableIds.ic_rating_unrate_40

  /**
   * Order matches star indexes 1 to 5, and updateStars relies on this position to decide which
   * stars are filled.
   */
  private fun starViews() = listOf(
    requireView().findViewById<ImageView>(ViewIds.firstStar),
    requireView().findViewById<ImageView>(ViewIds.secondStar),
    requireView().findViewById<ImageView>(ViewIds.thirdStar),
    requireView().findViewById<ImageView>(ViewIds.fourthStar),
    requireView().findViewById<ImageView>(ViewIds.fifthStar),
  )

  @JvmName("tagModelsOf") private fun getTagModels() = tagModels

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Observed with the fragment as owner, but the handler calls requireView, so it expects the
    // event to arrive while the view exists.
    observeData(viewModel)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View =
    inflater.inflate(LayoutIds.dialog_content_rating, container, false)

  override fun onDestroyView() {
    // Runs before super so that requireView can still reach the root layout to unregister the
    // listener.
    removeKeyboardListener()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    requireView().findViewById<TextView>(ViewIds.title).text = getTitleText()
    requireView().findViewById<TextView>(ViewIds.description).text = getDescription()
    // The window setup may register the keyboard listener on the root layout, so it needs the
    // inflated view in place.
    setupWindow()
    setOnStarClickListeners()
    // First access here triggers the lazy tagModels and so the call to getTagOptions.
    bindTags(getTagModels())
    setOnEditFocusListener()
    requireView().findViewById<GallaraCommonButton>(ViewIds.submitBtn).setOnClickListener(::onSubmitClicked)
  }

  override fun BottomSheetDialog.setup(layout: FrameLayout) {
    layout.setBackgroundResource(ColorRes.transparent)
    val behavior = this.behavior
    // With a peek height of 0 and an expanded start, a downward drag reaches the collapsed state,
    // and the callback below dismisses the dialog there.
    behavior.peekHeight = 0
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          this@setup.dismiss()
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    })
  }

  @RequiresApi(Build.VERSION_CODES.R)
  private fun observeKeyboardInsets() {
    val layout = requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout)
    globalLayoutListener = createKeyboardListener(layout) { height ->
      layout.run {
        setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, height)
      }
    }
    // If the root is already laid out, the listener is attached at once; otherwise a one-shot
    // layout-change listener removes itself and attaches it after the first layout.
    if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested) {
      layout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    } else {
      layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          l: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          layout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
      })
    }
  }

  private fun removeKeyboardListener() {
    if (ApiLevels.isAboveApi30()) {
      requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout).viewTreeObserver.removeOnGlobalLayoutListener(
        globalLayoutListener
      )
    }
  }

  private fun setupWindow() {
    // If the dialog has no window, neither keyboard strategy is applied.
    requireDialog().window?.let { window ->
      if (ApiLevels.isAboveApi30()) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        observeKeyboardInsets()
      } else {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      }
    }
  }

  private fun setOnStarClickListeners() {
    starViews().forEach { starView ->
      setOnStarClickListener(starView, starIndexOf(starView))
    }
  }

  private fun showDetailLayout() {
    requireView().findViewById<ConstraintLayout>(ViewIds.detailLayout).isVisible = true
    requireView().findViewById<ClickableMotionLayout>(ViewIds.ratingLayout).transitionToEnd()
  }

  /**
   * Unknown ids map to 0, which getRatingTitle turns into an empty description.
   */
  private fun starIndexOf(view: View) = when (view.id) {
    ViewIds.firstStar -> 1
    ViewIds.secondStar -> 2
    ViewIds.thirdStar -> 3
    ViewIds.fourthStar -> 4
    ViewIds.fifthStar -> 5
    else -> 0
  }

  private fun setOnStarClickListener(
    view: ImageView,
    index: Int
  ) {
    view.setOnClickListener { onStarClicked(index, it) }
  }

  private fun onStarClicked(
    index: Int,
    clickedStart: View,
  ) {
    clickedStart.buttonBounceAnimation()
    setRating(index)
  }

  /**
   * Example: with rating 0, a click on the third star shows the detail layout, fills stars 1 to 3
   * and sets the three-star title; clicking the third star again returns early, so a rating cannot
   * be cleared.
   */
  private fun setRating(rating: Int) {
    if (rating == this.rating) return
    if (this.rating <= 0) {
      showDetailLayout()
    }
    this.rating = rating
    updateStars(rating)
    updateRatingDesc(rating)
  }

  private fun updateStars(rating: Int) {
    // For rating 3, positions 0 to 2 satisfy 3 >= index + 1 and get the rated icon, while
    // positions 3 and 4 get the unrated icon.
    starViews().forEachIndexed { index, imageView ->
      imageView.setImageResource(
        ratingIcon(
          isRated = rating >= (index + 1)
        )
      )
    }
  }

  private fun setOnTagClickListener(
    tagView: TextView,
    tag: TagModel
  ) {
    tagView.setOnClickListener { view -> onTagClicked(tag, tagView, view) }
  }

  private fun onTagClicked(
    tag: TagModel,
    tagView: TextView,
    view: View
  ) {
    toggleTagSelected(tag, tagView)
  }

  private fun toggleTagSelected(
    tag: TagModel,
    tagView: TextView
  ) {
    // The model and the view are updated together, so the selection read on submit always matches
    // the style shown.
    val newSelected = !tag.isSelected
    tag.isSelected = newSelected
    updateTagStyle(tagView, newSelected)
  }

  private fun updateTagStyle(
    tagView: TextView,
    selected: Boolean
  ) {
    tagView.setTextColor(getColor(if (selected) ColorRes.blue100 else ColorRes.text60))
    tagView.setBackgroundResource(if (selected) DrawableIds.bg_radius_4dp_blue100_border else DrawableIds.bg_radius_4dp_text60_border)
  }

  private fun setOnEditFocusListener() {
    requireView().findViewById<EditText>(ViewIds.editText).setOnFocusChangeListener { v, hasFocus ->
      onEditFocusChanged(v, hasFocus)
    }
  }

  private fun onEditFocusChanged(
    v: View,
    hasFocus: Boolean
  ) {
    // A focused field gets the blue border; otherwise it returns to the text40 border.
    requireView().findViewById<EditText>(ViewIds.editText).setBackgroundResource(if (hasFocus) DrawableIds.bg_radius_4dp_blue100_border else DrawableIds.bg_radius_4dp_text40_border)
  }

  @RequiresApi(Build.VERSION_CODES.R)
  private fun createKeyboardListener(
    view: View,
    keyboardHeightChangeAction: (Int) -> Unit
  ): ViewTreeObserver.OnGlobalLayoutListener {
    return ViewTreeObserver.OnGlobalLayoutListener {
      onKeyboardInsetsChanged(view, keyboardHeightChangeAction)
    }
  }

  // Keyboard height is the IME inset minus the navigation bar inset; the action runs only when it changes.
  private fun onKeyboardInsetsChanged(
    view: View,
    keyboardHeightChangeAction: (Int) -> Unit
  ) {
    // Before the view is attached, rootWindowInsets is null and both heights fall back to 0.
    val rootWindowInsets = view.rootWindowInsets
    val imeHeight =
      rootWindowInsets?.getInsets(WindowInsets.Type.ime())?.bottom ?: 0
    val bottomHeight = rootWindowInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0
    val realHeight = imeHeight - bottomHeight
    // Example: IME 900 and navigation bar 120 give 780; with the keyboard hidden, 0 minus 120 is
    // clamped to 0.
    val finalHeight = if (realHeight >= 0) realHeight else 0
    if (finalHeight != keyboardHeight) {
      keyboardHeightChangeAction(finalHeight)
      keyboardHeight = finalHeight
    }
  }

  /**
   * The new view's colors come from the model's current selection, so a rebind keeps selected tags
   * highlighted.
   */
  private fun createTagView(tag: TagModel): TextView {
    val context = requireContext()
    return TextView(context).apply {
      layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
      setPadding(dp(8), dp(4), dp(8), dp(4))
      text = tag.content
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
    }.also { tagView ->
      updateTagStyle(tagView, tag.isSelected)
    }
  }

  private fun bindTags(tags: List<TagModel>) {
    with(requireView().findViewById<ConstraintLayout>(ViewIds.detailLayout)) {
      tagViews.forEach { tagView ->
        removeView(tagView)
      }
      tags.forEach { tag ->
        createTagView(tag).apply {
          // Flow places its views by id, so each tag needs a generated id before it is referenced.
          id = View.generateViewId()
          setOnTagClickListener(this, tag)
          addToTagViewsList(this)
          requireView().findViewById<ConstraintLayout>(ViewIds.detailLayout).addView(this)
        }
      }
      // Replaces the Flow's referenced ids with those of every view in tagViews.
      requireView().findViewById<Flow>(ViewIds.tagFlow).referencedIds = tagViews.map { it.id }.toIntArray()
    }
  }

  private fun addToTagViewsList(tagView: TextView) {
    this.tagViews.add(tagView)
  }

  /**
   * Any value outside 1 to 5, such as 0, yields an empty string.
   */
  private fun getRatingTitle(rating: Int) = when (rating) {
    1 -> getString(StringResourceIds.rating_oneStar_title)
    2 -> getString(StringResourceIds.rating_twoStar_title)
    3 -> getString(StringResourceIds.rating_threeStar_title)
    4 -> getString(StringResourceIds.rating_fourStar_title)
    5 -> getString(StringResourceIds.rating_fiveStar_title)
    else -> ""
  }

  private fun updateRatingDesc(rating: Int) {
    requireView().findViewById<TextView>(ViewIds.ratingDesc).text = getRatingTitle(rating)
  }

  private fun observeData(viewModel: RatingViewModel) {
    viewModel.getRatingSuccessEvent().observe(this) {
      // On success, the success group replaces the scroll content and the top bar.
      requireView().findViewById<Group>(ViewIds.successGroup).isVisible = true
      listOf(
        requireView().findViewById<NestedScrollView>(ViewIds.scrollView),
        requireView().findViewById<View>(ViewIds.topBar)
      ).forEach { it.isGone = true }
      // The delay runs in lifecycleScope, so the dismissal is cancelled if the fragment is
      // destroyed within the 2000 ms; dismissAllowingStateLoss lets it proceed even after state
      // has been saved.
      lifecycleScope.launch {
        delay(2000)
        dismissAllowingStateLoss()
      }
    }
  }

  protected fun isSuccessShown() = requireView().findViewById<Group>(ViewIds.successGroup).isVisible

  protected abstract val viewModel: RatingViewModel

  /**
   * Called right after viewModel.postRating with the same values: tags is an empty list when none
   * is selected, and message is null when the text is blank.
   */
  protected abstract fun submitRating(
    rating: Int,
    tags: List<String>?,
    message: String?,
  )

  protected abstract fun getTitleText(): String

  protected abstract fun getDescription(): String

  protected abstract fun getTagOptions(): List<String>

  private fun onSubmitClicked(view: View) {
    // The keyboard is closed before the values are read and sent.
    KeyboardUtils.closeKeyboard(requireContext(), view)
    val selectedTags = getTagModels().filter { it.isSelected }.map { it.content }
    val message = requireView().findViewById<EditText>(ViewIds.editText).text.toString().takeUnless {
      it.isBlank()
    }
    viewModel.postRating(rating, selectedTags, message)
    submitRating(rating, selectedTags, message)
  }
}
