/*
 * Stand-in for the ad service that this build talks to; no registry serves it and no ad network is
 * rebuilt. Showing an ad logs its kind under the tag "AdsManager"; every ad but the banner then
 * reports its end to the game through UnityPlayerActivity.
 */
package ad.maneger;

import android.util.Log;

import com.td.ppdr.m4399.UnityPlayerActivity;

public class AdsManager {
	/** One kind for each oppen method; the game's ad type is the ordinal. */
	public enum ADS_TYPE { ADS_BANNER, ADS_PLAQUE, ADS_VIDEO, ADS_Full_VIDEO, ADSFailed_Full_VIDEO }

	private static final String TAG = "AdsManager";
	private static boolean ready;

	public static void adsInit() {
		ready = true;
		Log.i(TAG, "adsInit");
	}

	public static void sendAds(int type, int index) {
		ADS_TYPE[] kinds = ADS_TYPE.values();
		if (type < 0 || type >= kinds.length) {
			Log.w(TAG, "no ad of type " + type);
			return;
		}
		show(kinds[type]);
	}

	public static void oppenBanner() { show(ADS_TYPE.ADS_BANNER); }
	public static void oppenADS_PLAQUE() { show(ADS_TYPE.ADS_PLAQUE); }
	public static void oppenADS_VIDEO() { show(ADS_TYPE.ADS_VIDEO); }
	public static void oppenADS_Full_VIDEO() { show(ADS_TYPE.ADS_Full_VIDEO); }
	public static void oppenADSFailed_Full_VIDEO() { show(ADS_TYPE.ADSFailed_Full_VIDEO); }

	private static void show(ADS_TYPE kind) {
		if (!ready) {
			// Before adsInit there is no ad to show.
			UnityPlayerActivity.tipBox();
			UnityPlayerActivity.buyFall();
			return;
		}
		Log.i(TAG, "show " + kind);
		// A banner stays up; every other ad reports to the game when it ends.
		if (kind != ADS_TYPE.ADS_BANNER) {
			UnityPlayerActivity.buySuccess();
		}
	}
}
