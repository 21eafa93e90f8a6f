// Settles the R8-merged class s9.m0_2: the first commit's calls stay as written.
package s9

/**
 * s9.m0_2: an R8-merged class. The app's avatar and TTS-speed composables merged into it are written
 * as extensions of it (AvatarLayers, TtsSpeedSelector); its library statics are called by their own names.
 */
object m0_2
