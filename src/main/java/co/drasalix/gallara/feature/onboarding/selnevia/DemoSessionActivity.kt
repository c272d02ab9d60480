/*
 * Shows one demo session handed over in the launching intent: it sets the tutor name, replays the
 * session's messages into a list one at a time, and sets RESULT_OK when the user taps the end
 * button. onCreate reads the session, then bindSession wires the views and starts the replay, and
 * setupToolbar turns on the up arrow, which onOptionsItemSelected handles as a back press.
 */
package co.drasalix.gallara.feature.onboarding.selnevia

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import chatroom.MessageAdapter
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.SpacingItemDecoration
import co.gallara.datamodel.model.question.DemoSession
import co.gallara.datamodel.model.question.chat.Message
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DemoSessionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_demo_session)
        // The key must match the one SelneViaActivity uses in openDemoSession; if the extra is
        // missing, onCreate returns early, so the layout stays empty and the toolbar is never set
        // up.
        val demoSession: DemoSession = intent?.extras?.getParcelable<DemoSession>("DATA_PARCELABLE") ?: return
        bindSession(demoSession)
        setupToolbar()
    }

    private fun bindSession(session: DemoSession) {
        findViewById<TextView>(ViewIds.tutorName).text = session.tutorName
        findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // The adapter starts with no messages; showMessagesAnimation later casts the list's
            // adapter back to MessageAdapter, so the two must stay the same type.
            adapter = MessageAdapter(userId = session.askedById, tutorId = session.answeredById)
            addItemDecoration(SpacingItemDecoration())
        }
        findViewById<GallaraCommonButton>(ViewIds.endTutorialBtn).setOnClickListener {
            // SelneViaActivity finishes itself only when request 21 returns RESULT_OK; leaving by
            // the up arrow or the system back button sets no result here.
            setResult(RESULT_OK)
            onBackPressed()
        }
        showMessagesAnimation(session.messages)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolBar))
        supportActionBar?.apply {
            setHomeAsUpIndicator(DrawableIds.ic_arrow_back_black_24dp)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    // Reveals the messages one by one, every 500 ms
    private fun showMessagesAnimation(messages: List<Message>) {
        // The same list grows on every pass, and the adapter gets the whole list so far. With
        // three messages, it receives one message at 500 ms, two at 1000 ms and three at 1500 ms,
        // and lifecycleScope stops the loop when the activity is destroyed.
        val displayedMessages = mutableListOf<Message>()
        lifecycleScope.launch {
            for (message in messages) {
                displayedMessages.add(message)
                delay(500)
                (findViewById<RecyclerView>(ViewIds.recyclerView).adapter as MessageAdapter).updateMessages(displayedMessages)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
