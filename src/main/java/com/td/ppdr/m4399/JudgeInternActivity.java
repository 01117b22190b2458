/*
 * Gates app start on runtime permissions, then hands off to loadingActivity. onCreate stores the
 * instance in the static activity field, which showActivity later uses to start the next screen
 * and finish this one. From API level M, checkAndRequestPermission asks only for the phone-state
 * and external-storage permissions not yet granted. When none are missing, or once the request
 * result arrives, showActivity runs.
 */
package com.td.ppdr.m4399;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检测
 */
public class JudgeInternActivity extends Activity {
	/**
	 * Set in onCreate and read by showActivity, so it must be assigned before showActivity is
	 * called.
	 */
	public static JudgeInternActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;

		// API levels from M on ask for permissions at runtime. Lower levels go straight to the
		// next screen.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			checkAndRequestPermission();
		}else{
			showActivity();
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkAndRequestPermission(){
		// Only missing permissions are collected, so a partly granted app is asked just for the
		// rest. For example, with phone state already granted, the array holds only
		// WRITE_EXTERNAL_STORAGE.
		List<String> lackedPermission = new ArrayList<String>();
		if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
			lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (lackedPermission.size() == 0) {
			showActivity();
		}else{
			String[] requestPermissions = new String[lackedPermission.size()];
			lackedPermission.toArray(requestPermissions);
			// 1024 is the request code that onRequestPermissionsResult compares against.
			requestPermissions(requestPermissions, 1024);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Both branches call showActivity, so the next screen opens whether or not every
		// permission was granted.
		if(requestCode == 1024 && hasAllPermissionsGranted(grantResults)){
			showActivity();
		}else{
			showActivity();
		}
	}

	/**
	 * Returns false at the first PERMISSION_DENIED; an empty array yields true.
	 */
	private boolean hasAllPermissionsGranted(int[] grantResults){
		for(int grantResult : grantResults){
			if(grantResult == PackageManager.PERMISSION_DENIED){
				return false;
			}
		}
		return true;
	}

	public static void showActivity() {
		// A delay of 0 still queues the runnable, so it runs after the current callback returns
		// rather than inside it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent mainIntent = new Intent(activity, loadingActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			}
		}, 0);
	}
}
