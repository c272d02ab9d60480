/*
 * Home item that wraps an academy channel as its data, tagged with the HOME_ACADEMY view type.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.academy.AcademyChannel

class HomeAcademy(var academies: AcademyChannel) : HomeDataAdapter<AcademyChannel>() {
    override val data: AcademyChannel
        get() = academies

    override val dataType: Int
        get() = HOME_ACADEMY
}
