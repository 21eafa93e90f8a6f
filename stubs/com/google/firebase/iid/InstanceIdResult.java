// Stand-in for Firebase Instance ID (its token server can't be had here): what getInstanceId()
// gives, the installation's token.
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getToken();
}
