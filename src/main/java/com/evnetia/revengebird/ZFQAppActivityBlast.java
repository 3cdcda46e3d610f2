/*
 * Hosts the libGDX Zuma game in an Android activity and serves the game's ActionResolver
 * callbacks. Placement interstitials (pause, success, fail) go straight to SDKAgent. Toasts, store
 * links and Play Games actions are posted as message codes to a Handler, which does the work on
 * the thread that built the activity. SDKAgent is told of each lifecycle step (create, pause,
 * resume, destroy). onCreate sets up GameHelper, and onActivityResult forwards results to it so
 * sign-in can finish.
 */
package com.evnetia.revengebird;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.common.util.GameHelper;
import com.common.util.GameHelperListener;
import com.google.android.gms.games.Games;
import com.evnetia.star.AdListener;
import com.evnetia.star.SDKAgent;
import com.evnetia.star.ads.listener.ExitListener;
import com.evnetia.star.data.AdBase;
import com.evnetia.star.listener.TaskActiveListener;
import com.evnetia.star.plugin.AdType;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

public class ZFQAppActivityBlast extends AndroidApplication implements
		ActionResolver, TaskActiveListener {
	/**
	 * Built in onCreate with this activity as its resolver; read for the main-screen check on back
	 * press and for stage scores when the leaderboard opens.
	 */
	private BirdZumaGame game;

	private View gameView;

	/**
	 * Its API client's connection state decides whether a leaderboard request starts sign-in or
	 * shows the board.
	 */
	private GameHelper mHelper = null;

	private static final int SHOW_PAUSE = 6;
	private static final int SHOW_BEGIN = 7;

	private static final int GOOGLE_PLAY_LEADERBOARD = 81;

	private final int SHOW_CP_ADS = 11;
	private final int SHOW_CP_ADS1 = 111;
	private final int SHOW_ADS = 1;
	private final int SHOW_MORE = 12;
	private final int NOT_SUPPORT = 2;
	private final int HIDE_ADS = 0;
	private final int LEV_LOCK = 3;
	/**
	 * Request code for the leaderboard activity; it shares 111 with SHOW_CP_ADS1, but one is a
	 * Handler message code and the other an activity request code, so they never meet.
	 */
	private int REQUEST_LEADERBOARD = 111;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;

		game = new BirdZumaGame(false, this, "com.evnetia.revengebird", false);
		initialize(game, cfg);
		SDKAgent.onCreate(this);

		SDKAgent.showBanner(this,Gravity.BOTTOM);
		SDKAgent.setTaskActivedListener(this);
		SDKAgent.showInterstitial("home");

		SDKAgent.setAdListener(new AdListener() {
			@Override
			public void onAdLoadSucceeded(AdBase adBase) {
			}

			@Override
			public void onAdError(AdBase adBase, String errMsg, Exception e) {
			}
			@Override
			public void onRewarded(AdBase adBase) {

			}

			@Override
			public void onAdClosed(AdBase adBase) {
				super.onAdClosed(adBase);
				if(AdType.TYPE_VIDEO.equals(adBase.type)){
				  //如果需要自己设置奖励，可以在这里
				}
			}

			@Override
			public void onAdNoFound(AdBase adBase) {

			}
		});

		// Create the Google Api Client with access to the Play Games services
		mHelper = new GameHelper(this, 1);
		mHelper.enableDebugLog(true);
		// Both outcomes only show a toast through signMsg.
		mHelper.setup(new GameHelperListener() {
			@Override
			public void onSignInFailed() {
				System.err.println("onSignInFailed---------------------------------->> ");
				signMsg(1);
			}

			@Override
			public void onSignInSucceeded() {
				System.err.println("onSignInSucceeded---------------------------------->> ");
				signMsg(0);
			}
		});
	}

	/**
	 * Maps 0, 1 and 2 to success, failure and connecting texts; any other id leaves msg null for
	 * the toast.
	 */
	public void signMsg(int id) {
		String msg = null;
		if(id == 0) {
			msg = "sign success!";
		}
		if(id == 1) {
			msg = "sign failed!";
		}
		if(id == 2) {
			msg = "cnnecting, please wait!";
		}
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		// Off the main screen the press does nothing, and because super is never called the
		// activity does not finish on back.
		if (game.isMain()) {
			SDKAgent.showExit(ZFQAppActivityBlast.this, new ExitListener() {

				@Override
				public void onNo() {
				}

				@Override
				public void onExit() {
					SDKAgent.exit(ZFQAppActivityBlast.this);
				}
			});
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets GameHelper finish a sign-in that needed a resolution activity.
		mHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The SDK is torn down before the activity itself.
		SDKAgent.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		SDKAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		SDKAgent.onResume(this);
		super.onResume();
	}


	@Override
	public void showAd() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void hideAd() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	@Override
	public void notSupport() {
		handler.sendEmptyMessage(NOT_SUPPORT);
	}

	@Override
	public void levelLock() {
		handler.sendEmptyMessage(LEV_LOCK);
	}

	@Override
	public void showCpAd(int cp) {
		handler.sendEmptyMessage(SHOW_CP_ADS);
	}

	@Override
	public void showPause(int cp) {
		Log.d("zfq", "show pause " + cp);
		// cp 0 and 1 choose SDK mode 1 or 2 for the "pause" placement; any other value shows
		// nothing, as in showPass and showOver.
		if (cp == 0) {
			SDKAgent.showInterstitial(true, 1, "pause", 0);
		}
		if (cp == 1) {
			SDKAgent.showInterstitial(true, 2, "pause", 0);
		}
	}

	@Override
	public void showPass(int cp) {
		Log.d("zfq", "show pass " + cp);
		if (cp == 0) {
			SDKAgent.showInterstitial(true, 1, "success", 0);
		}
		if (cp == 1) {
			SDKAgent.showInterstitial(true, 2, "success", 0);
		}
	}

	@Override
	public void showOver(int cp) {
		Log.d("zfq", "show over " + cp);
		if (cp == 0) {
			SDKAgent.showInterstitial(true, 1, "fail", 0);
		}
		if (cp == 1) {
			SDKAgent.showInterstitial(true, 2, "fail", 0);
		}
	}

	@Override
	public void clearGame(String room) {

	}

	@Override
	public void googleSignIn() {
		// Same code as showGooglePlay, so asking to sign in while already connected opens the
		// leaderboard instead.
		handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
	}

	@Override
	public void showGooglePlay() {
		handler.sendEmptyMessage(GOOGLE_PLAY_LEADERBOARD);
	}

	@Override
	public void showRate() {
		// Shares the SHOW_MORE branch, so rating and "more" both open this app's store page.
		handler.sendEmptyMessage(SHOW_CP_ADS1);
	}

	@Override
	public void showMore() {
		handler.sendEmptyMessage(SHOW_MORE);
	}

	@Override
	public void noAd() {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id=" + "com.easygame.marblelegendpay"));
		startActivity(marketIntent);
	}

	@Override
	public void hidePause() {
		handler.sendEmptyMessage(SHOW_BEGIN);
	}

	@Override
	public void facebookSignin() {
	}

	@Override
	public void showInvteFriends() {
	}

	@Override
	public void appLoadFinish() {
	}

	@Override
	public boolean onBuyItem(BillItem item) {
		return false;
	}

	@Override
	public void onReward(Context context, int rewardCount) {
	}

	/**
	 * Created with the activity, so messages from game callbacks on any thread are handled on the
	 * activity's creating thread, where toasts and startActivity can run.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case GOOGLE_PLAY_LEADERBOARD:
					// When not connected, only sign-in starts, and the player must ask again once
					// connected to see the board.
					if (!mHelper.getApiClient().isConnected()) {// 尚未连接
						mHelper.beginUserInitiatedSignIn();
						signMsg(2);
					} else {
						// The four stage scores are summed, e.g. 120+0+300+80 gives 400, which is
						// submitted; a total of 0 is not submitted, but the board still opens.
						int lastScore = game.getStage1Score() + game.getStage2Score() + game.getStage3Score() + game.getStage4Score();
						if (lastScore > 0) {
							Games.Leaderboards
									.submitScore(
											mHelper.getApiClient(),
											getString(R.string.leaderboard_top),
											lastScore);
						}

						startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
								mHelper.getApiClient(), getString(R.string.leaderboard_top)),
								REQUEST_LEADERBOARD);
					}

					break;

				case LEV_LOCK:
					Toast.makeText(ZFQAppActivityBlast.this, R.string.lock,
							Toast.LENGTH_SHORT).show();

					break;
				case NOT_SUPPORT:
					Toast.makeText(ZFQAppActivityBlast.this,
							R.string.notsupport, Toast.LENGTH_SHORT).show();
					break;

				case SHOW_CP_ADS1:
				case SHOW_MORE:

					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id="
							+ "com.evnetia.revengebird"));
					startActivity(marketIntent);

					break;

				default:
					break;
			}
		}

	};

	final int timead = 4;
	int cp = 1;

}
