/*
 * Opened through the companion's startActivity, which packs the tutor's id, name, picture URL and
 * instructor id under the keys below. onCreate sets the name text and loads the picture with
 * Picasso when the URL is present and not empty. The close button finishes the activity.
 */
package co.drasalix.gallara.feature.inhousetutor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import co.drasalix.gallara.R
import com.squareup.picasso.Picasso

/**
 * The pop-up a student sees when a session starts with a tutor who is also one of the app's
 * instructors (ChatroomActivity.showInhouseTutorIfNeeded): the tutor's picture and name.
 */
class InhouseTutorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inhouse_tutor)

        findViewById<TextView>(R.id.tutorName).text = intent.getStringExtra(EXTRA_NAME)
        // A null or empty URL leaves the image view as the layout sets it, since Picasso rejects
        // an empty path.
        intent.getStringExtra(EXTRA_PICTURE)?.takeIf { it.isNotEmpty() }?.let {
            Picasso.get().load(it).into(findViewById<ImageView>(R.id.tutorImage))
        }
        findViewById<View>(R.id.close).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_TUTOR_ID = "INT_TUTOR_ID"
        private const val EXTRA_NAME = "STRING_TUTOR_NAME"
        private const val EXTRA_PICTURE = "STRING_TUTOR_PICTURE"
        private const val EXTRA_INSTRUCTOR_ID = "INT_INSTRUCTOR_ID"

        /**
         * A null name or picture is stored as a null extra, which reads back as null and shows as
         * empty text or no image.
         */
        fun startActivity(context: Context, tutorId: Int, name: String?, pictureUrl: String?, instructorId: Int) {
            context.startActivity(Intent(context, InhouseTutorActivity::class.java).apply {
                putExtra(EXTRA_TUTOR_ID, tutorId)
                putExtra(EXTRA_NAME, name)
                putExtra(EXTRA_PICTURE, pictureUrl)
                putExtra(EXTRA_INSTRUCTOR_ID, instructorId)
            })
        }
    }
}
