// Settles R8-renamed names of androidx.compose.ui.graphics: the first commit's calls stay as written.
package T0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** setAlpha(float). */
fun GraphicsLayerScope.b(alpha: Float) { this.alpha = alpha }

/** setRotationZ(float). */
fun GraphicsLayerScope.g(rotationZ: Float) { this.rotationZ = rotationZ }

/** setScaleX(float). */
fun GraphicsLayerScope.h(scaleX: Float) { this.scaleX = scaleX }

/** setScaleY(float). */
fun GraphicsLayerScope.i(scaleY: Float) { this.scaleY = scaleY }

/** setTransformOrigin-__ExYCQ(long), from the packed long. */
fun GraphicsLayerScope.m(transformOrigin: Long) { this.transformOrigin = unpackTransformOrigin(transformOrigin) }

/** setTranslationX(float). */
fun GraphicsLayerScope.p(translationX: Float) { this.translationX = translationX }

/** setTranslationY(float). */
fun GraphicsLayerScope.q(translationY: Float) { this.translationY = translationY }

/** Field graphicsDensity of ReusableGraphicsLayerScope (the Density its getDensity() reads). */
val GraphicsLayerScope.i0: androidx.compose.ui.unit.Density get() = this
