/*
 * Specializes the content dashboard view model for live topics by fixing its content type; all
 * other behaviour comes from the base class.
 */
package app.liveclass.ui

import android.app.Application
import app.content.ContentDashboardViewModel
import app.content.ContentTopicType

class LiveTopicContentProvider(app: Application) : ContentDashboardViewModel(app) {

    override val contentType = ContentTopicType.LiveTopic
}
