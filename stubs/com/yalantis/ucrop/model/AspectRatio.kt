// Stand-in for uCrop's AspectRatio (com.yalantis:ucrop, not on Maven Central): a titled width:height.
package com.yalantis.ucrop.model

class AspectRatio(val aspectRatioTitle: String?, val aspectRatioX: Float, val aspectRatioY: Float)
