/*
 * Loads home academy channels from AcademyRepository in the caller's scope and builds a
 * VideoSection from the first channel only, and only if one of its academies is a video. Otherwise
 * transform returns null, even when a later channel has videos.
 */
package app.home2

import academy.data.AcademyRepository
import app.architecture.Result
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.academy.AcademyChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class VideoTask : ResultLoader<List<AcademyChannel>, HomeData.VideoSection>() {
    override fun runAsync(scope: CoroutineScope): Deferred<Result<List<AcademyChannel>>> {
        return scope.async {
            AcademyRepository.getInstance().getHomeChannels()
        }
    }

    override fun transform(data: List<AcademyChannel>): HomeData.VideoSection? {
        return data.firstOrNull()
                ?.let { channel -> channel.takeIf { channel.academies.any(Academy::isVideo) } }
                ?.let(HomeData::VideoSection)
    }
}
