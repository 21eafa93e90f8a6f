package sync

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** A block run while a guard (such as a database transaction) is held: the transport runtime's CriticalSection. */
typealias GuardedBlock = SynchronizationGuard.CriticalSection<Any?>
