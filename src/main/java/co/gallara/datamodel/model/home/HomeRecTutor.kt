/*
 * Home item that holds recommended tutors as a MitaZa list, tagged HOME_RECOMMENDED_TUTOR.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.account.MitaZa

class HomeRecTutor(var tutorList: List<MitaZa>) : HomeDataAdapter<List<MitaZa>>() {
    override val data: List<MitaZa>
        get() = tutorList

    override val dataType: Int
        get() = HOME_RECOMMENDED_TUTOR
}
