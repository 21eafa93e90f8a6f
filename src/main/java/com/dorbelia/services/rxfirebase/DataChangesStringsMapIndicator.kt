/*
 * Carries the HashMap<String, String> type past erasure for Firebase snapshot deserialization.
 */
package com.dorbelia.services.rxfirebase

import com.google.firebase.database.GenericTypeIndicator
import java.util.HashMap

class DataChangesStringsMapIndicator: GenericTypeIndicator<HashMap<String, String>>()
