// Stand-in for the youmi ad SDK's listener: only the callbacks AdControl implements.
package net.youmi.android;

public interface AdListener {
	void onReceiveAd();

	void onConnectFailed();
}
