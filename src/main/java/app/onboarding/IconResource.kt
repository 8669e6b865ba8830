package app.onboarding

/** The picture on the cube face: none (id -1) or a drawable. */
sealed class IconResource(val id: Int) {
    object DefaultIcon : IconResource(-1)
    /**
     * id repeats shaderImageRes, so code that reads id needs no type check.
     */
    data class IconRef(val shaderImageRes: Int) : IconResource(shaderImageRes)
}
