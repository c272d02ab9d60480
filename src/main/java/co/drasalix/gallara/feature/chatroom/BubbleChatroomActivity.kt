/*
 * Opens a chat room for the question ID in the launch bundle. It loads the question in
 * lifecycleScope and closes the activity if the bundle is missing or the fetch does not succeed.
 * On destroy it removes that question's conversation shortcut.
 */
package co.drasalix.gallara.feature.chatroom

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.fennelix.QuestionRepository
import app.architecture.Result
import app.ui3.RedirectManager

class BubbleChatroomActivity : ChatroomActivity() {
    override val showHomeAsUp: Boolean = false
    override var showMenuItemReportAbuse: Boolean = false

    override fun initQuestion(initCallback: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so qid is null only when the bundle itself is
        // null.
        val qid = initCallback?.getInt("QUESTION_ID")

        if (qid == null) {
            finish()
            return
        }

        lifecycleScope.launch {
            val result = QuestionRepository.getInstance().getQuestion(qid)
            // Only a successful fetch sets up the room; on failure the activity is closed.
            if (result is Result.Success) {
                question = result.data
                onQuestionPrepared()

                RedirectManager.enterQuestionRoom(roomId = qid)

                // Passing false marks this expiration refresh as not coming from Pubnub.
                stageController.updateStageExpiration(requestFromPubnub = false)
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        ShortcutHelper.removeConversationShortcut(
            ShortcutHelper.getConversationShortcutId(questionId)
        )
    }
}
