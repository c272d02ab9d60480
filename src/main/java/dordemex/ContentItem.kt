/*
 * Two kinds of row for the dialog list: a time label or one study dialog.
 */
package dordemex

import co.gallara.datamodel.model.dordemex.StudyDialog

sealed class ContentItem {
    data class PostTimeModel(val time: String) : ContentItem()
    data class PostDialogModel(val studyDialog: StudyDialog) : ContentItem()
}
