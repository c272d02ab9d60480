/*
 * Row types that the blacklist adapter renders: the header or a blocked tutor.
 */
package bravadex

import co.gallara.datamodel.model.account.BlockedTutor

sealed class BlacklistItem {
    object HeaderItem : BlacklistItem()

    data class BlockedTutorUi(val blockedTutor: BlockedTutor) : BlacklistItem()

}
