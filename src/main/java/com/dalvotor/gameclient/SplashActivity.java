/*
 * Shows a full-screen splash image for about one second and then opens MainActivity. onCreate
 * strips the title and action bar, sets the full-screen flag and hands off to initView. initView
 * looks up the splash drawable by name at runtime. If it finds no drawable it navigates at once;
 * otherwise the end of a one-second animation triggers goGameActivity. Before launching,
 * goGameActivity checks that the class named in the manifest meta-data can be loaded.
 */
package com.dalvotor.gameclient;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.LinearLayout;

/**
 * 启动页
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, which is why this runs
		// before initView calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getActionBar() != null) {
			getActionBar().hide();
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initView();
	}

	public void goGameActivity() {
		try {
			// Only proceeds if the main activity configured in the manifest meta-data exists
			Class.forName(getMainActivityName(this));
			Intent intent = new Intent(this, MainActivity.class);
			// CLEAR_TOP reuses an existing MainActivity instance in the task rather than stacking
			// a second one; finish() below removes the splash so Back does not return to it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			// When the configured class cannot be loaded, only the stack trace is printed and the
			// splash stays on screen.
			e.printStackTrace();
		}
	}

	public String getMainActivityName(Context context) {
		PackageManager pkm = context.getPackageManager();
		String activity = "";
		try {
			// GET_META_DATA is required for metaData to be filled in; the lookup reads the
			// application-level meta-data entry for the main activity name.
			ApplicationInfo appInfo = pkm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			activity = appInfo.metaData.getString("dalvotor_MainActivity");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return activity;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void initView() {
		int img = 0;
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			img = this.getResources().getIdentifier("dalvotor_splash_yeshen", "drawable", this.getPackageName());
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			img = this.getResources().getIdentifier("dalvotor_splash_yeshen", "drawable", this.getPackageName());
		}
		// Both orientations look up the same drawable name; any other orientation value, or a
		// missing resource, leaves img at 0 and skips the splash.
		if (img == 0) {
			goGameActivity();
			return;
		}

		// Alpha stays at 1.0 from start to end, so nothing visibly fades; the animation only acts
		// as a one-second timer whose end starts the game.
		Animation animation = new AlphaAnimation(1.0F, 1.0F);
		animation.setDuration(1000);
		animation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				goGameActivity();
			}
		});
		LinearLayout root = new LinearLayout(this);
		root.setBackgroundResource(img);
		root.setAnimation(animation);
		setContentView(root);
	}
}
