/*
 * Hosts a vertical academy list whose layout binds to a LearningContentViewModel scoped to the
 * host activity. newInstance stores the subtopic id in the fragment arguments under
 * "INT_SUBTOPIC_ID".
 */
package co.drasalix.gallara.feature.garvanix.phase1.learningcontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.databinding.FragmentAcademyBinding
import co.drasalix.gallara.fragment.BaseFragment

class AcademyFragment : BaseFragment() {

    private lateinit var binding: FragmentAcademyBinding

    companion object {
        @JvmStatic
        fun newInstance(subtopicId: Int) = AcademyFragment().apply {
            arguments = Bundle().apply {
                putInt("INT_SUBTOPIC_ID", subtopicId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAcademyBinding.inflate(inflater, container, false).apply {
            recyclerView.adapter = AcademyAdapter(AcademyAdapter.STYLE_VERTICAL)
        }
        // activity!! requires the fragment to be attached. Because the view model is
        // activity-scoped, fragments in the same activity share one instance.
        binding.viewModel = ViewModelProviders.of(activity!!).get(LearningContentViewModel::class.java)
        return binding.root
    }

}
