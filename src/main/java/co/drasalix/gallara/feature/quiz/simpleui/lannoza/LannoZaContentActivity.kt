/*
 * Shows one content guide as a list, either loaded by concept id or handed over ready-made in the
 * launch extras. startActivity packs the id and name under the same keys that onCreate reads back.
 * onCreate then subscribes to the view model's loading, error, no-internet and data-ready streams.
 * It also installs a LannoZaAdapter, which the data-ready observer later casts and fills. Only
 * when no guide was handed over is the view model asked to load.
 */
package co.drasalix.gallara.feature.quiz.simpleui.lannoza

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.drasalix.gallara.util.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.gallara.datamodel.model.garvanix.LannoZa
import lannoza.LannoZaAdapter
import lannoza.LannoZaContentViewModel

class LannoZaContentActivity : BaseActivity() {
    companion object {
        /**
         * Puts the concept id and name into extras that onCreate reads. The slide-in transition is
         * applied only when the context is an Activity.
         */
        fun startActivity(context: Context, conceptId: Int, conceptName: String){
            val intent = Intent(context, LannoZaContentActivity::class.java)
            val b= Bundle()
            b.putInt("INT_CONCEPT_ID", conceptId)
            b.putString("CONCEPT_NAME", conceptName)
            intent.putExtras(b)
            context.startActivity(intent)
            if(context is Activity) {
                context.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
            }
        }
    }

    /**
     * conceptId stays 0 when the extras lack it. conceptName stays null unless CONCEPT_NAME or a
     * handed guide's name supplies it.
     */
    private var conceptId: Int = 0
    private var conceptName: String? = null

    private val viewModelLazy by lazy { ViewModelProvider(this).get(LannoZaContentViewModel::class.java) }
    private val viewModel: LannoZaContentViewModel
        get() = viewModelLazy

    private fun observeViewModel(viewModel: LannoZaContentViewModel) {
        // Null values are skipped; true shows the progress bar and false hides it.
        viewModel.isLoading.observe(this, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                t?.let {
                    val progressBar = findViewById<ProgressBar>(ViewIds.loadingProgress)
                    progressBar.visibleIf(it)
                }
            }
        })

        // The message is passed on unchanged, including null.
        viewModel.errorMsgEvent.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                this@LannoZaContentActivity.showErrorDialog(t)
            }
        })

        viewModel.noInternetEvent.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                this@LannoZaContentActivity.showNoInternetDialog()
            }
        })

        // The cast assumes the adapter installed in onCreate is still a LannoZaAdapter. A null
        // guide leaves the list as it is.
        viewModel.isDataReadyEvent.observe(this, object : Observer<LannoZa?> {
            override fun onChanged(t: LannoZa?) {
                t?.let {
                    val rv = findViewById<RecyclerView>(ViewIds.recyclerView)
                    (rv.adapter as LannoZaAdapter).setLannoZaData(t)
                }
            }
        })
    }

    /**
     * Finishes without calling super and plays the reverse of the transition from startActivity:
     * fade in, then slide out right.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.trans_fade_in_30, AnimRes.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_study_guide_content)

        // Read before the view model starts, because start needs conceptId.
        intent.extras?.let {bundle ->
            conceptId = bundle.getInt("INT_CONCEPT_ID" )
            conceptName  = bundle.getString("CONCEPT_NAME")
        }

        val vm = viewModel
        observeViewModel(vm)
        // The exam coach's study-guide cards hand the guide over whole (EcNavigator.startLannoZaContentActivity).
        val handedGuide = intent.extras?.getParcelable<LannoZa>("PARCELABLE_STUDY_GUIDE")
        // A handed guide skips loading entirely, and its name replaces any CONCEPT_NAME. So with
        // both extras present, the toolbar shows the guide's name.
        if (handedGuide == null) vm.start(conceptId) else conceptName = handedGuide.name

        // Seeded at once with a handed guide; otherwise the list stays empty until the data-ready
        // observer fills it.
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = LannoZaAdapter().apply { handedGuide?.let { setLannoZaData(it) } }

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        // This runs after the handed-guide check, so the title already reflects the guide's name.
        supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableIds.ic_close_black_24dp)
            setDisplayHomeAsUpEnabled(true)
            title = conceptName
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon goes through onBackPressed so it gets the same exit transition.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
