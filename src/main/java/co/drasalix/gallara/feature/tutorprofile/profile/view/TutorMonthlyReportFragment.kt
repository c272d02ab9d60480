/*
 * Compares a tutor's monthly rating, answer count and favorite count against the averages. The
 * figures come from a TutorCriteriaComparision parcelable passed through newInstance and read back
 * in onViewCreated.
 */
package co.drasalix.gallara.feature.tutorprofile.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentTutorMonthlyReportBinding
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.UIUtils
import co.gallara.datamodel.model.account.tutorsignup.TutorCriteriaComparision
import kotlin.jvm.JvmStatic

class TutorMonthlyReportFragment : BaseFragment() {

    private lateinit var binding: FragmentTutorMonthlyReportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTutorMonthlyReportBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Data may be null, either as passed to newInstance or when no arguments exist, so
            // every field below has a fallback.
            val data = arguments?.getParcelable<TutorCriteriaComparision>("DATA_PARCELABLE")

            // A missing average shows "-" in the hint, while missing tutor figures show "0", which
            // separates unknown averages from zero activity.
            ratingAvg.text = getString(R.string.tutor_dashbd_vsavg_hint, data?.avgRating?.toString() ?: "-")
            // The rating goes through UIUtils.getNumToFirstDecimal, whereas the answer and
            // favorite counts are shown as plain integers.
            ratingNum.text = data?.let { UIUtils.getNumToFirstDecimal(it.tutorRating) } ?: "0"
            solvedAvg.text = getString(R.string.tutor_dashbd_vsavg_hint, data?.avgAnswer?.toString() ?: "-")
            solvedNum.text = (data?.tutorAnswer ?: 0).toString()
            favoriteAvg.text = getString(R.string.tutor_dashbd_vsavg_hint, data?.avgFavorite?.toString() ?: "-")
            favoriteNum.text = (data?.tutorFavorite ?: 0).toString()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(data: TutorCriteriaComparision?): TutorMonthlyReportFragment {
            return TutorMonthlyReportFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onViewCreated.
                    putParcelable("DATA_PARCELABLE", data)
                }
            }
        }
    }
}
