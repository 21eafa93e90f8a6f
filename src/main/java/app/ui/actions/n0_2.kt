// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package app.ui.actions

/**
 * androidx.compose.animation.core.TweenSpec, the step animation the sign-up pager passes along
 * (SignUpBoxLambda -> SignUpContentLambda -> OnboardingPagerContent; the same spec the sign-up's
 * goToNextStep animates with, i0.n0_2 at DelayedStateUpdate).
 */
typealias n0_2 = androidx.compose.animation.core.TweenSpec<Float>
