/*
 * Hosts the Unity player and bridges calls from the game to ad, exit and analytics code. Most
 * public methods the game calls only post a message code to the static mHandler, whose
 * handleMessage maps each code to an AdsManager call, the vivo exit flow or a toast. The static
 * activity field, set in onCreate before UMengSDK.init, is the context those static helpers use.
 * AdsType and AdsIndex are shared by showAds, sendBilling, the SEND_ADS case and
 * buySuccess/buyFall, which report results to Unity as text. Lifecycle, focus, configuration and
 * input events are forwarded to the UnityPlayer.
 */
package com.td.ppdr.m4399;

import ad.maneger.AdsManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.td.cndbz.vivo.R;
import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class UnityPlayerActivity extends Activity{
	protected UnityPlayer mUnityPlayer;
	
	// Message codes for mHandler; each value must be distinct because handleMessage switches on
	// it.
	private static final int ALERTDIALOG_QUIT = 100;
	private static final int SEND_ADS = 101;
	private static final int SHOW_TIP = 111;
	
	private static final int SHOW_BANNER = 105;
	private static final int SHOW_CHAP = 106;
	private static final int SHOW_REWARD = 107;
	private static final int SHOW_FULL_VIDEO = 108;
	private static final int SHOW_FULL_FAILED_VIDEO = 109;
	
	
	public static View SplaShView;
	// Assigned in onCreate; tipBox, showToasttip, exits and UMengSDK use it as their context, so
	// it is null until then.
	public static UnityPlayerActivity activity;
	// Stays -1 until showAds or a SEND_ADS message sets it; buySuccess and buyFall send it back to
	// Unity.
	public static int AdsIndex = -1;
	public static int AdsType = -1; 
	public static int JifeiIndex = 0;
	// Sent to Unity as text by requestCPIndex; starts at 0.
	public static int AdsSwitchType = 0;
	
	@SuppressLint("HandlerLeak")
	private static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_CHAP: {
				onshowChap();
				break;
			}

			case SHOW_BANNER: {
				onshowbanner();
				break;
			}

			case SHOW_REWARD: {
				onshowReward();
				break;
			}

			case SHOW_FULL_VIDEO: {
				onshowFullVideo();
				break;
			}

			case SHOW_FULL_FAILED_VIDEO: {
				onshowfullFailedVideo();
				break;
			}

			case ALERTDIALOG_QUIT: {
				exits();
				break;
			}
			case SHOW_TIP: {
				showToasttip();
				break;
			}
			case SEND_ADS: {
				// Each message carries its own request's type and index, so a later showAds call
				// made before then does not replace them; the ad's callback reads them back.
				AdsType = msg.arg1;
				AdsIndex = msg.arg2;
				AdsManager.sendAds(AdsType, AdsIndex);
				break;
			}
			}
		}
	};
	
	//横幅广告
	public static void onshowbanner() {
		AdsManager.oppenBanner();
	}
	
	//插屏广告
	public static void onshowChap() {
		AdsManager.oppenADS_PLAQUE();
	}
	
	//激励视频
	public static void onshowReward() {
		AdsManager.oppenADS_VIDEO();
	}
	
	//全屏非激励广告
	public static void onshowFullVideo() {
		AdsManager.oppenADS_Full_VIDEO();
	}
	
	//全屏非激励广告
	public static void onshowfullFailedVideo() {
		AdsManager.oppenADSFailed_Full_VIDEO();
	}

	//计费
	public String sendBilling(int index)
	{
		// Posts SEND_ADS with the AdsType and AdsIndex that the fields hold now. The index is only
		// stored in JifeiIndex and is not passed to the handler. Always returns "".
		Message message = new Message();
		message.what = SEND_ADS;
		message.arg1 = AdsType;
		message.arg2 = AdsIndex;
		mHandler.sendMessage(message);
		JifeiIndex = index;
		return "";
	}

	//横幅广告
	public String showBanner(int index) {
		// index is ignored here, as in showChap, showReward, fullVideo and fullFailedVideo; each
		// posts only its own code and returns "".
		Message message = new Message();
		message.what = SHOW_BANNER;
		mHandler.sendMessage(message);
		return "";
	}

	//插屏广告
	public String showChap(int index) {
		Message message = new Message();
		message.what = SHOW_CHAP;
		mHandler.sendMessage(message);
		return "";
	}

	//激励广告
	public String showReward(int index) {
		Message message = new Message();
		message.what = SHOW_REWARD;
		mHandler.sendMessage(message);
		return "";
	}

	public String fullVideo(int index) {
		Message message = new Message();
		message.what = SHOW_FULL_VIDEO;
		mHandler.sendMessage(message);
		return "";
	}
	
	public String fullFailedVideo(int index) {
		Message message = new Message();
		message.what = SHOW_FULL_FAILED_VIDEO;
		mHandler.sendMessage(message);
		return "";
	}
	
//////////////////////////////////////////////////计费/////////////////////////////////////////////////////////

	public static void tipBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		Button box = new Button(activity);
		builder.setIcon(R.drawable.app_icon);
		box.setText("Tip");
		builder.setMessage("广告暂未开通");
		builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		// The result of create() is not kept; show() builds and displays the dialog itself.
		// Because setCancelable(false) is set, only the ok button, which does nothing else, closes
		// it.
		builder.create();
		builder.setCancelable(false);
		builder.show();
	}

	@SuppressLint("ShowToast")
	public void showToast(int caseIndex, String msg) {
		// caseIndex has no effect on the toast.
		Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
	}
	
	public static void showToasttip() {
		Toast.makeText(activity,"金币不足",Toast.LENGTH_SHORT).show();
	}

	public int showAds(int type, int adsIndex) {
		Message message = new Message();
		message.what = SEND_ADS;
		// The message carries this request's values, and the fields keep them for sendBilling.
		// Always returns 0.
		AdsType = type;
		AdsIndex = adsIndex;
		message.arg1 = type;
		message.arg2 = adsIndex;
		mHandler.sendMessage(message);
		return 0;
	}

	public void requestCPIndex() {
		// Sends AdsSwitchType as decimal text to setCPSwitchValue on the Unity object named
		// AdsManager; for example, 0 becomes "0".
		UnityPlayer.UnitySendMessage("AdsManager", "setCPSwitchValue", AdsSwitchType + "");
	}

	public static void buySuccessJifei() {
		UnityPlayer.UnitySendMessage("StoreRoot", "BillingResults","successful");
	}
	
	public static void buySuccess() {
		// Always reports the ADS_PLAQUE ordinal, whatever AdsType holds, joined with AdsIndex and
		// a result flag by "#". With ordinal k and AdsIndex 3, the text is "k#3#true".
		UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback", AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal() + "#" + AdsIndex + "#true");
	}

	public static void buyFall() {
		// Same format as buySuccess, with "false" as the last field.
		UnityPlayer.UnitySendMessage("AdsManager", "doAdsCallback", AdsManager.ADS_TYPE.ADS_PLAQUE.ordinal() + "#" + AdsIndex + "#false");
	}
//////////////////////////////////////////////////退出/////////////////////////////////////////////////////////
	
	public String onQuit(int index) {
		Message message = new Message();
		// Posts ALERTDIALOG_QUIT so that exits runs on the handler's thread; index is ignored.
		message.what = ALERTDIALOG_QUIT;
		mHandler.sendMessage(message);
		return "";
	}

	public String showtip(int index) {
		Message message = new Message();
		message.what = SHOW_TIP;
		mHandler.sendMessage(message);
		return "";
	}

	//退出游戏
	public static void exits() {
		// Only onExitConfirm finishes the activity; cancelling leaves the game running.
		VivoUnionSDK.exit(activity,new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				activity.finish();
			}
			@Override
			public void onExitCancel() {

			}
		});
	}

	// internalBilling and internalCreateBilling do nothing with billingId.
	public void internalBilling(String billingId)
	{
	}
	
	public void internalCreateBilling(String billingId)
	{
	}
	
	public int getAPILevel()
	{
		// Fixed value, not read from the device; getPhoneMemory likewise always returns 400.
		return 22;
	}
	
	public long getPhoneMemory()
	{
		return 400;
	}
	
	// The methods from here through clearLogoRequest do nothing. Those that return a value return
	// a constant (true, 0 or "") whatever the input.
	public void internalShowFullScreenSmall()
	{
		
	}
	
	public void internalShowFullScreenExitSmall()
	{
		
	}
	public void internalHideFullScreenSmall()
	{
		
	}
	public void internalShowFeatureView()
	{
		
	}
	public void internalHideFeatureView()
	{
		
	}
	public boolean internalIsFullScreenSmallShowing()
	{
		return true;
	}
	public boolean internalIsAdsFree()
	{
		return true;
	}
	public void setAdsFree(boolean isFree)
	{
		
	}

	public boolean internalIsFulScreenSmallReady()
	{
		return true;
	}
	
	public void showToastLong(String msg)
	{
		
	}
	public void showToastShort(String msg)
	{
		
	}
	
	public void showAdsHint(int itype)
	{
		
	}
	
	public void internalRating()
	{
		
	}
	
	public void internalMoreGames()
	{
		
	}
	
	public void flurryLogEvent(String nameevent)
	{
		
	}
	
	public void flurryLogEventMap(String namevent, String key, String value){
		
	}
	
	public void shareImage(String imgPath, String content, int typeShare){
		
	}
	
	public void internalHideFakeLoading(){
		
	}
	
	public String getModel(){
		return "";
	}
	
	public long internalGetServerTime()
	{
		return 0;
	}
	public long internalGetTimeLeft()
	{
		return 0;
	}
	
	public boolean isNotificationOn()
	{
		return true;
	}
	public void setNotificationStatus(boolean cfg)
	{
		
	}
	public void setNotificationAlarm()
	{
		
	}

	public boolean CheckNetworkAccess()
	{
		return true;
	}
	
	public void SendStartADS()
	{

	}
	
	public void SplaSh()
	{

	}
	
	public void clearLogoRequest()
	{
		
	}

///////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before content is added, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().takeSurface(null);
		// RGBX_8888 selects a 32-bit pixel format whose alpha byte is not used.
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Assigned before UMengSDK.init, which passes this field to UMGameAgent.init.
		activity = this;
		UMengSDK.init();
		AdsManager.adsInit();
	}
	
	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override protected void onPause()
	{
		// super runs first, then the player pauses, then analytics are paused; onResume mirrors
		// this order.
		super.onPause();
		mUnityPlayer.pause();
		UMengSDK.onPause();
	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		UMengSDK.onResume();
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
    	super.onConfigurationChanged(newConfig);
    	mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to the player. Others go through super, which calls
		// onKeyDown or onKeyUp and so still reach the player.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Each handler returns the player's result without calling super, so the default Activity
	// handling of these events does not run.
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)  { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
}
