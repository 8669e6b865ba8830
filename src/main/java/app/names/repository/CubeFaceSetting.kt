/*
 * Bundles a cube face's text, shader and opacity into one value.
 */
package app.names.repository

import app.onboarding.IconResource

data class CubeFaceSetting(val text: String, val shader: IconResource, val opacity: Float)
