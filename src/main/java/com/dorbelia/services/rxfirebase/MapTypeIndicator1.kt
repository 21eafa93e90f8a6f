/*
 * Carries the HashMap<String, Any> type past erasure for Firebase snapshot deserialization.
 */
package com.dorbelia.services.rxfirebase

import com.google.firebase.database.GenericTypeIndicator
import java.util.HashMap

class MapTypeIndicator1: GenericTypeIndicator<HashMap<String, Any>>(){

}
