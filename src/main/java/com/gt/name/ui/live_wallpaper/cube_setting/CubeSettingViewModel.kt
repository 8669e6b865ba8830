/*
 * Exposes the stored cube wallpaper settings as LiveData for the settings screen and writes the
 * screen's changes back to the repository. Size and both speeds are multiplied by 50 on the way
 * out and divided by 50 on the way in. The toggles and opacity pass through unchanged.
 */
package com.gt.name.ui.live_wallpaper.cube_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import app.names.repository.BackgroundRepository

/**
 * The cube settings screen's values: x speed (rotationSpeed), y speed (changingInterval), size
 * (wallSize) and opacity (mainCan), auto rotation (autoChange) and touch (rotationBackgroundPhoto).
 */
class CubeSettingViewModel(private val repository: BackgroundRepository) : ViewModel() {
    // Scale factor applied to the stored size and speed values
    private val maxSize: Float
        get() = 50f

    val autoChange: LiveData<Boolean> = repository.allowRotateFlow.asLiveData()
    /**
     * This only assigns the repository property, so autoChange changes only when allowRotateFlow
     * emits the new value.
     */
    fun setAutoChange(value: Boolean) {
        repository.allowRotate = value
    }

    val rotationBackgroundPhoto: LiveData<Boolean> = repository.enableInteractionFlow.asLiveData()
    fun setRotationBackgroundPhoto(value: Boolean) {
        repository.enableInteraction = value
    }

    /**
     * For example, a stored 0.4 shows as 20, and setWallSize(20) stores 0.4 again.
     */
    val wallSize: LiveData<Float> = repository.cubeSizeFlow.map {
        it * maxSize
    }.asLiveData()
    fun setWallSize(value: Float) {
        repository.cubeSize = value / maxSize
    }
    val rotationSpeed: LiveData<Float> = repository.xSpeedFlow.map {
        it * maxSize
    }.asLiveData()
    fun setRotationSpeed(value: Float) {
        repository.xSpeed = value / maxSize
    }
    val changingInterval: LiveData<Float> = repository.ySpeedFlow.map {
        it * maxSize
    }.asLiveData()
    fun setChangingInterval(value: Float) {
        repository.ySpeed = value / maxSize
    }
    /**
     * Unlike size and speeds, opacity is not scaled, so the screen value is stored exactly as
     * given.
     */
    val mainCan: LiveData<Float> = repository.cubeOpacityFlow.asLiveData()
    fun setMainCan(value: Float) {
        repository.cubeOpacity = value
    }
}
