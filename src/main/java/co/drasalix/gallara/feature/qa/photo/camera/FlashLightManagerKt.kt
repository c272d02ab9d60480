/*
 * Flash state values stored in FlashLightManager.state and matched in switchStatus.
 */
@file:JvmName("FlashLightManagerKt")

package co.drasalix.gallara.feature.qa.photo.camera

const val OFF = "OFF"

const val ON = "ON"

const val AUTO = "AUTO"
