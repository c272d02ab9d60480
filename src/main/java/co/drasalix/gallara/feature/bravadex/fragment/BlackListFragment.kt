/*
 * Shows the list of blocked tutors. It inflates a data-bound layout, attaches a BlackListViewModel
 * scoped to this fragment, and turns the view model's one-shot events into error dialogs,
 * no-internet dialogs and an unblock toast. The RecyclerView shows the view model's list below a
 * header row, and row clicks go back to the view model. The action bar title is set again on every
 * resume.
 */
package co.drasalix.gallara.feature.bravadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.BR
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentBravaDexBinding
import co.drasalix.gallara.feature.bravadex.viewmodel.BlackListViewModel
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.util.DialogManager
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.setBaseSelectableAdapter
import co.drasalix.gallara.view.PaddingDividerDecoration

class BlackListFragment : BaseFragment() {

    private lateinit var binding: FragmentBravaDexBinding
    private lateinit var viewModel: BlackListViewModel

    companion object {
        @JvmStatic
        fun newInstance() = BlackListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The binding is kept in a field because onViewCreated later gives it the view model and
        // configures its RecyclerView.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_blacklist_setting, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this@BlackListFragment).get(BlackListViewModel::class.java)

        viewModel.errorMsgEvent.observe(this@BlackListFragment, Observer {
            DialogManager.showErrorDialog(activity, it)
        })

        // A failed list fetch offers a retry, and the dialog callback calls fetchData to request
        // the list again. Nothing is shown if the fragment has no activity.
        viewModel.noInternetReFetchDataEvent.observe(this@BlackListFragment, Observer {
            activity?.run {
                DialogUtil.showNoInternetDialog(this) {
                    viewModel.fetchData()
                }
            }
        })

        viewModel.noInternetEvent.observe(this@BlackListFragment, Observer {
            DialogManager.showNoInternetDialog(activity, null)
        })

        viewModel.unblockSuccessEvent.observe(this@BlackListFragment, Observer {
            Toast.makeText(context, getString(R.string.toast_tutor_unblocked), Toast.LENGTH_SHORT).show()
        })


        binding.viewModel = viewModel


        binding.recyclerView.apply {
            // Rows bind to BR.data using item_block_tutors. The header layout gets the same view
            // model under BR.viewModel, and the view model receives row clicks as the list
            // listener.
            setBaseSelectableAdapter(BR.data, R.layout.item_block_tutors) {
                addHeaderRes(BR.viewModel, R.layout.header_blacklist, binding.viewModel)
                setAdapterItemClickListener(viewModel)
            }
            addItemDecoration(PaddingDividerDecoration(16, 16, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // Set action bar title
        setActionBarText()
    }

    /**
     * This needs the host to be an AppCompatActivity, and it changes nothing when there is no
     * support action bar.
     */
    private fun setActionBarText() {
        (activity as AppCompatActivity).supportActionBar?.run {
            title = (getString(R.string.blacklist_title))
        }
    }
}
