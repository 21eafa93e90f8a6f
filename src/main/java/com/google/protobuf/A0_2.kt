// Settles R8-renamed names of protobuf-javalite: the first commit's calls stay as written.
package com.google.protobuf

/** R8 name of com.google.protobuf.Timestamp (the local write time of a server-timestamp placeholder). */
typealias A0_2 = Timestamp
