/*
 * Wraps the UMeng analytics calls the game activity makes, passing UnityPlayerActivity.activity
 * each time, so that field must be set before init or any other method here runs. onExit reports
 * the kill to the agent, then ends the process.
 */
package com.td.ppdr.m4399;

import android.os.Process;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMengSDK {
	
	/*
	 * 支付渠道
	 */
	public interface  Channels{
		static final int APPSTORE = 1;// 苹果商店
		static final int ZHI_FU_BAO = 2;// 支付宝
		static final int WANG_YIN = 3;// 网银
		static final int CAI_FU_TONG = 4;// 财付通
		static final int YI_DONG = 5;// 移动
		static final int LIAN_TONG = 6;// 联通
		static final int DIAN_XIN = 7;// 电信
		static final int PAYPAL = 8;// 贝宝
		static final int QIPA = 21;// 其他
		static final int QIPASDK = 22;// 其他
	}
	
	public static void init() {
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(UnityPlayerActivity.activity);
	}
	
	public static void onPause() {
		MobclickAgent.onPause(UnityPlayerActivity.activity);
	}
	
	public static void onResume() {
		MobclickAgent.onResume(UnityPlayerActivity.activity);
	}
	
	public static void onExit() {
		MobclickAgent.onKillProcess(UnityPlayerActivity.activity);
		// onKillProcess runs first so the agent is told before the process ends; nothing after
		// killProcess runs.
		Process.killProcess(Process.myPid());
	}

	public static void UMSucc(int nIndex) {
	}
}
