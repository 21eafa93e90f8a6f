/*
 * Runs the sync job and casts its result to saved audiobook progress.
 */
package app.audio

import app.downloads2.LoanSyncJob
import com.dorbelia.core.models.AudioBookProgress

suspend fun loadProgress(loader: LoanSyncJob): AudioBookProgress? = loader.invoke() as AudioBookProgress?
