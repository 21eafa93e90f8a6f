/*
 * Carries the ArrayList<String> type past erasure for Firebase snapshot deserialization.
 */
package com.dorbelia.services.rxfirebase

import com.google.firebase.database.GenericTypeIndicator
import java.util.ArrayList

class DataChangesStringsListIndicator: GenericTypeIndicator<ArrayList<String>>()
