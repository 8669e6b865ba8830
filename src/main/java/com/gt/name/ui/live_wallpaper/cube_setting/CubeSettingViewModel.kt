package com.gt.name.ui.live_wallpaper.cube_setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import app.names.repository.BackgroundRepository as LiveWallpaperRepository

class CubeSettingViewModel(private val repository: LiveWallpaperRepository) : ViewModel() {
    /**
     * Each flow is converted once here and the same LiveData is returned to every caller.
     */
    private val cubeRotation: LiveData<Float> = repository.getCubeRotation().asLiveData()
    fun getCubeRotation(): LiveData<Float> {
        return cubeRotation
    }
    // Scale factor applied to the stored size and speed values
    private val maxSize: Float
        get() = 50f

    private val cubeEnable: LiveData<Boolean> = repository.getCubeEnable().asLiveData()
    fun getCubeEnable(): LiveData<Boolean>{
        return cubeEnable
    }

    private val cubeVisible: LiveData<Boolean> = repository.getCubeVisible().asLiveData()
    fun getCubeVisible(): LiveData<Boolean>{
        return cubeVisible
    }

    /**
     * Stored size is multiplied by 50 on the way out, so a stored 0.5 reaches observers as 25f; a
     * value sent back to the repository must be divided by 50 first or it grows on each save.
     */
    private val cubeSize: LiveData<Float> = repository.getCubeSize().map {
        it * maxSize
    }.asLiveData()
    fun getCubeSize(): LiveData<Float>{
        return cubeSize
    }
    /**
     * Speed uses the same factor of 50 as size, so both share one scale and range.
     */
    private val cubeSpeed: LiveData<Float> = repository.getCubeSpeed().map {
        it * maxSize
    }.asLiveData()
    fun getCubeSpeed(): LiveData<Float>{
        return cubeSpeed
    }
    private val cubeAlpha: LiveData<Float> = repository.getCubeAlpha().asLiveData()
    fun getCubeAlpha(): LiveData<Float> {
        return cubeAlpha
    }
}
