/*
 * Lets the user pick a birthday with a date picker and saves it through EditProfileViewModel when
 * Next is pressed. The three text views show the chosen date and are read back to reopen the
 * picker at that date. The values are also kept in three fields, with the month left zero-based as
 * the picker gives it. Next stays disabled until a date is set, and the view model's events are
 * forwarded to the base fragment's events or to dialogs.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.ui3.isToday
import app.ui3.showDatePicker
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import architecture.ViewModelFactory
import co.drasalix.gallara.viewmodel.EditProfileViewModel
import kotlinx.android.synthetic.main.fragment_select_birthday_profile.*
import java.util.Calendar

class SelectBirthdayFragment : BaseProfileFragment() {

    private val viewModel: EditProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            EditProfileViewModel(requireActivity().application, ProfileRepository.getInstance())
        }).get(EditProfileViewModel::class.java)
    }

    /**
     * Each field stays 0 until onDateSet runs. birthMonth is zero-based (January = 0) and is
     * passed to setBirthday unchanged.
     */
    private var birthYear = 0
    private var birthMonth = 0
    private var birthDay = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_select_birthday_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next is re-enabled only in onDateSet.
        nextEnableEvent?.value = false

        birthday.setOnClickListener(this::onBirthdayClick)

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
    }

    override fun onNextClick() {
        super.onNextClick()

        viewModel.setBirthday(birthYear, birthMonth, birthDay)
    }

    private fun onBirthdayClick(view: View) {
        openDatePicker()
    }

    private fun setDateText(view: TextView, value: Int) {
        view.text = value.toString()
    }

    private fun openDatePicker() {
        val calendar = Calendar.getInstance()

        // 還原原本設定的生日
        try {
            // The text views hold what onDateSet wrote. If any text fails to parse, the fields
            // after it are skipped and keep the current date's values, while fields set before it
            // stay set.
            val dayText = dayText.text.toString()
            if (dayText.isNotEmpty()) calendar.set(Calendar.DAY_OF_MONTH, dayText.toInt())

            val monthText = monthText.text.toString()
            // Converts the displayed 1-based month back to Calendar's 0-based month: for example,
            // "3" becomes MONTH 2.
            if (monthText.isNotEmpty()) calendar.set(Calendar.MONTH, monthText.toInt() - 1)

            val yearText = yearText.text.toString()
            if (yearText.isNotEmpty()) calendar.set(Calendar.YEAR, yearText.toInt())
        } catch (ignore: NumberFormatException) {
        }

        // 讓初始顯示預設生日往前推10年，不更改原設定生日
        if (calendar.isToday())
            // The shift applies only to the calendar handed to the picker. The stored fields and
            // text views change only when a date is confirmed.
            calendar.add(Calendar.YEAR, -10)

        showDatePicker(requireContext(), calendar, this::onDateSet)
    }

    private fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        nextEnableEvent?.value = true

        // The text shows month + 1 while the field keeps the raw month. For example, choosing
        // March gives month 2, so monthText shows "3" and birthMonth is 2.
        setDateText(dayText, dayOfMonth).also {
            birthDay = dayOfMonth
        }
        setDateText(monthText, month + 1).also {
            birthMonth = month
        }
        setDateText(yearText, year).also {
            birthYear = year
        }
    }

    companion object {
        /**
         * Takes no arguments. The birthday starts empty and is filled only through the picker.
         */
        fun newInstance() = SelectBirthdayFragment()
    }
}
