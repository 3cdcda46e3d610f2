// Stand-in for Play services' GoogleApiClient: only whether it is connected (GameHelper's stand-in answers).
package com.google.android.gms.common.api;

public interface GoogleApiClient {
	boolean isConnected();
}
