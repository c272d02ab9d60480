/*
 * Shows one month's cashout record, passed in as a Parcelable argument. newInstance stores the
 * record in the arguments under "DATA_PARCELABLE". onCreateView inflates the view binding.
 * onViewCreated reads the same key back and fills in the amount, status, question counts and
 * earnings, formatting money with UIUtils.formatPrice in the record's currency. The bonus rows
 * depend on isEligible, and the whole earning section is hidden when that flag is null.
 */
package co.drasalix.gallara.feature.tutorprofile.cashout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentMonthlyCashoutBinding
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.account.tutorsignup.CashoutHistoryData

class MonthlyCashoutFragment : BaseFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated, so every use in onViewCreated finds it
     * initialized.
     */
    private lateinit var binding: FragmentMonthlyCashoutBinding

    companion object {
        @JvmStatic
        fun newInstance(data: CashoutHistoryData?): MonthlyCashoutFragment {
            val fragment = MonthlyCashoutFragment()
            val bundle = Bundle()
            // This key must match the one read in onViewCreated; a null record is stored as is,
            // and then no field gets bound.
            bundle.putParcelable("DATA_PARCELABLE", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMonthlyCashoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val cashoutHistoryData: CashoutHistoryData? = it.getParcelable("DATA_PARCELABLE")
            // With no arguments or no record, nothing is written and the layout keeps its default
            // texts.
            cashoutHistoryData?.let { data ->
                binding.apply {
                    amountText.text = UIUtils.formatPrice(data.currency, data.totalEarning)
                    cashoutStatus.text = data.cashoutStatus
                    answerQuestion.text = data.answeredQuestions.toString()
                    invalidatedQuestion.text = data.invalidatedQuestions.toString()
                    basicEarning.text = UIUtils.formatPrice(data.currency, data.basicEarning)

                    // The let lambda ends in an assignment, so it yields Unit and the elvis branch
                    // runs only when isEligible is null. For example, isEligible false sets both
                    // bonusRocket and bonusEarning to "-" while the rows stay visible.
                    data.isEligible?.let { isEligible ->
                        bonusRocket.text = if (isEligible) getString(R.string.tutor_dashbd_earning_desc4) else "-"
                        bonusEarning.text = if (isEligible) UIUtils.formatPrice(data.currency, data.bonusEarning) else "-"
                    } ?: hideEarningSection(this)

                    totalEarning.text = UIUtils.formatPrice(data.currency, data.totalEarning)
                }
            }
        }
    }

    /** Hides the basic and bonus earning section when isEligible is null. */
    private fun hideEarningSection(binding: FragmentMonthlyCashoutBinding) {
        binding.apply {
            earningTitle.visibility = View.GONE
            basicTitle.visibility = View.GONE
            basicEarning.visibility = View.GONE
            bonusRocketTitle.visibility = View.GONE
            bonusRocket.visibility = View.GONE
            bonusTitle.visibility = View.GONE
            bonusEarning.visibility = View.GONE
        }
    }
}
