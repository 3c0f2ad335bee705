/*
 * Runs the main screen: a splash fragment over a locked drawer, a two-page pager switched by a
 * bottom radio group, wallet numbers in the header, guides, daily rewards, and intents from push
 * messages or a floating game window. initView shows the splash, binds the views and sets up the
 * drawer; initData reads those bound fields and wires view models, LiveData observers and message
 * bindings. The launch intent and later intents all pass through onNewIntent, which may switch to
 * the game page, open one game's detail screen, and hand push actions to processIntent. Header
 * clicks are throttled, and both reward screens need fine location permission.
 */
package exp.xyx.base.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.meta.log.L;

import exp.xyx.analytics.Analytics;
import exp.xyx.atemad.AtemAd;
import exp.xyx.atemad.AtemID;
import exp.xyx.base.R;
import exp.xyx.base.bean.GameParcelable;
import exp.xyx.base.daily.DailyRewardHolder;
import exp.xyx.base.daily.DailyRewardsViewModel;
import exp.xyx.base.detail.GameDetailActivity;
import exp.xyx.base.game.GameFragment;
import exp.xyx.base.gift.GiftCardActivity;
import exp.xyx.base.home.HomeFragment;
import exp.xyx.base.init.InitObserver;
import exp.xyx.base.main.adapter.HomeViewPagerAdapter;
import exp.xyx.base.main.config.IHomeUIConfig;
import exp.xyx.base.main.contract.IMainGuideContract;
import exp.xyx.base.main.presenter.MainGuidePresenter;
import exp.xyx.base.main.presenter.MainPresenter;
import exp.xyx.base.main.viewmodel.MainViewModel;
import exp.xyx.base.main.vm.MainGameViewModel;
import exp.xyx.base.main.vm.MainGuideViewModel;
import exp.xyx.base.splash.ISplashShowCallback;
import exp.xyx.base.splash.SplashFragment;
import exp.xyx.base.user.RewardActivity;
import exp.xyx.base.user.UserCheck;
import exp.xyx.base.widget.NonScrollViewPager;
import exp.xyx.base.widget.ScratchRewardAnimation;
import exp.xyx.basic.app.BaseActivity;
import exp.xyx.basic.component.ActivityRouter;
import exp.xyx.basic.msg.FragmentCloseMsg;
import exp.xyx.basic.msg.GameTabGuideMsg;
import exp.xyx.basic.msg.ScratchAnimMsg;
import exp.xyx.basic.msg.XMessage;
import exp.xyx.basic.util.ButterKnifeHelper;
import exp.xyx.basic.util.ClickUtils;
import exp.xyx.push.PushHelper;
import exp.xyx.tools.ConfigData;
import exp.xyx.tools.ViewClick;
import exp.xyx.user.Wallet;
import exp.xyx.view.AnimNumberTextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity
		extends BaseActivity
		implements
		GameFragment.OnGameFragmentInteractionListener,
		IMainGuideContract.View,
		ISplashShowCallback {

	/**
	 * These fields are filled by MainActivity_ViewBinding and set back to null by its unbind,
	 * which is what the null checks on draw_layout_main and rgAppHomeBottom below look for.
	 */
	@BindView(R.id.iv_token_icon)      ImageView           iv_token_icon;
	@BindView(R.id.iv_money_icon)      ImageView           iv_money_icon;
	@BindView(R.id.tv_money_num)       AnimNumberTextView  tv_money_num;
	@BindView(R.id.tv_token_num)       AnimNumberTextView  tv_token_num;
	@BindView(R.id.iv_menu)            ImageView           iv_menu;
	@BindView(R.id.relative_money)     RelativeLayout      relative_money;
	@BindView(R.id.relative_token)     RelativeLayout      relative_token;
	@BindView(R.id.draw_layout_main)   DrawerLayout        draw_layout_main;
	@BindView(R.id.rgAppHomeBottom)    RadioGroup          rgAppHomeBottom;
	@BindView(R.id.rbtnAppIndex)       RadioButton         rbtnAppIndex;
	@BindView(R.id.rbtnAppGame)        RadioButton         rbtnAppGame;
	@BindView(R.id.vpAppHome)          NonScrollViewPager  vpAppHome;
	@BindView(R.id.llAppHomeHeader)    LinearLayout        llAppHomeHeader;
	@BindView(R.id.iv_every_day_guide_game_tab)
	ImageView iv_every_day_guide_game_tab;
	@BindView(R.id.frame_daily_rewards)    FrameLayout       frame_daily_rewards;

	@BindView(R.id.view_daily_rewards_bg)  View              view_daily_rewards_bg;

	@BindView(R.id.scratch_reward_animation)
	ScratchRewardAnimation scratch_reward_animation;

	/**
	 * Assigned only in setPresenter; both guide observers in initData dereference it, so it must
	 * be set before their LiveData first emits.
	 */
	private IMainGuideContract.Presenter mMainGuidePresenter;

	/**
	 * Created by whichever of onNewIntent or initData reaches it first; ViewModelProviders returns
	 * the same instance for this activity either way.
	 */
	private MainGameViewModel  mMainGameViewModel;

	private MainGuideViewModel mMainGuideViewModel;

	/**
	 * Registered as a lifecycle observer in initData; it receives forwarded activity results and
	 * the token from MainGuide's login listener.
	 */
	private MainLeft mMainLeft;

	/**
	 * Null until the first getMainDialogHelper call, which also registers it as a lifecycle
	 * observer exactly once.
	 */
	private MainDialogHelper mMainDialogHelper;

	/**
	 * Created at the end of initData; until then the money click treats it as passing the cash
	 * check.
	 */
	private UserCheck mUserCheck;

	private DailyRewardHolder mDailyRewardHolder;

	private DailyRewardsViewModel mDailyRewardsViewModel;

	@Override
	protected int layout() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		// The splash goes into frame_guide, the same container onAction later hands to MainGuide.
		SplashFragment mSplashFragment = SplashFragment.Companion.newInstance();
		mSplashFragment.setISplashShowCallback(this);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_guide,mSplashFragment).commit();
		L.setDebug(false);
		ButterKnifeHelper.bind(this);
		ViewClick.alphaClickSelector(iv_menu, relative_money, relative_token);
		//禁止 Drawer 滑动
		draw_layout_main.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// A transparent scrim leaves the content behind an open drawer undimmed.
		draw_layout_main.setScrimColor(Color.TRANSPARENT);
		//监听 Drawer 状态
		draw_layout_main.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			// Keeps the menu icon in step with the drawer state; onClick and both back handlers
			// also set it directly.
			@Override
			public void onDrawerOpened(View drawerView) {

				iv_menu.setImageResource(R.drawable.user_close);
			}

			@Override
			public void onDrawerClosed(View drawerView) {

				iv_menu.setImageResource(R.drawable.toolbar_menu);
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// initData also calls this with getIntent(), so a null intent just returns.
		if (intent == null) return;
		// intent from floating windows
		if (intent.hasExtra("game_float_package_name")) {
			String pkgName = intent.getStringExtra("game_float_package_name");
			// Needed because initData calls this method before it creates the view model itself.
			if (mMainGameViewModel == null) {
				mMainGameViewModel = ViewModelProviders
						.of(this)
						.get(MainGameViewModel.class);
			}
			changeGameTabFromGame(); // from float icon click
			// LiveData hands its current value to a newly added observer, so that value is
			// captured first and matched by reference in onChanged to skip the replay.
			final GameParcelable stale = mMainGameViewModel.getGamePlayed().getValue();
			mMainGameViewModel.getGamePlayed().observe(this, new Observer<GameParcelable>() {
				@Override
				public void onChanged(final GameParcelable game) {
					// A value held from an earlier request is not the answer to this one.
					if (stale != null && game == stale) return;
					// The observer removes itself on its first new value, so each float intent opens
					// at most one detail screen. Each such intent adds a fresh observer.
					mMainGameViewModel.getGamePlayed().removeObserver(this);
					// A game that was never played opens no detail screen.
					if (game == null) return;
					// Example: a float intent carrying a package name sends a played-game request;
					// the first new GameParcelable that arrives goes to GameDetailActivity as
					// game_info, with show_game_detail_immediately set to true.
					Bundle bundle = new Bundle();
					bundle.putParcelable("game_info", game);
					bundle.putBoolean("show_game_detail_immediately", true);
					ActivityRouter.start(MainActivity.this, GameDetailActivity.class, bundle);
					Analytics.event("event_show_game_detail_from_game").send(MainActivity.this);
				}
			});
			// With an empty package name no request is sent, and the observer stays attached until
			// some later value arrives.
			if (!TextUtils.isEmpty(pkgName)) mMainGameViewModel.reqGamePlayedInfo(pkgName);
		}
		if (PushHelper.isPushIntent(intent.getExtras())) {
			// A missing push_data reads as -1 and does nothing; only 1 switches to the game page,
			// and other values fall through to processIntent.
			final int pushData = PushHelper.getBundleInt(intent.getExtras(), "push_data", -1);
            if (pushData >= 0) {
                if (pushData == 1) {
                    changeGameTabFromGame(); // from push message
                }
            }
        }
		// Runs for every intent, while any tab switch above is still waiting in the view's queue.
		processIntent(intent);
	}

	/**
	 * Posting the check delays it until after initData has installed the radio group's listener,
	 * even when initData's own onNewIntent call reaches here; the listener then moves the pager to
	 * page 1 and requests the game page guide. The inner null check covers a binding cleared
	 * before the posted task runs.
	 */
	private void changeGameTabFromGame() {
		if (rgAppHomeBottom != null) {
			rgAppHomeBottom.post(() -> {
				if (rgAppHomeBottom != null) {
					rgAppHomeBottom.check(R.id.rbtnAppGame);
				}
			});
		}
	}

	@Override
	protected void initData() {
		// Daily rewards are fetched from onInitComplete, so only once initialization reports a
		// result.
		InitObserver.get().observe(this, this::onInitComplete);
		Intent mIntent = getIntent();
		// Push actions run through onNewIntent, for the launch intent and for later intents alike.
		onNewIntent(mIntent);
		// The new presenter is not kept here; mMainGuidePresenter is filled only by setPresenter.
		new MainGuidePresenter(this, this);
		if (mMainGameViewModel == null) {
			mMainGameViewModel = ViewModelProviders
					.of(this)
					.get(MainGameViewModel.class);
		}
		mMainGuideViewModel = ViewModelProviders
				.of(this)
				.get(MainGuideViewModel.class);
		// 显示游戏页的引导
		mMainGuideViewModel.getGameTabGuideLiveData()
				.observe(this,
						isFirst -> mMainGuidePresenter.tryShowGameTabGuide(isFirst, llAppHomeHeader));
		mMainGuideViewModel.reqGameTabGuideState();
		mMainGuideViewModel.getGamePageGuideLiveData()
				.observe(this, entity -> {
					// Example with a visible header rect of (0,0,1080,150) and dimensions of 12,
					// 36, 164 and 210 px: left becomes 12, top 150+36=186, right 12+164=176,
					// bottom 186+210=396. height() is read before top is overwritten, and the +=
					// on left truncates the float dimension to int.
					Rect screenRect = new Rect();
					llAppHomeHeader.getLocalVisibleRect(screenRect);
					screenRect.left += getResources().getDimension(R.dimen.dp_12);
					screenRect.top = (int) (screenRect.height() + getResources().getDimension(R.dimen.dp_36));
					screenRect.right = (int) (screenRect.left + getResources().getDimension(R.dimen.dp_164));
					screenRect.bottom = (int) (screenRect.top + getResources().getDimension(R.dimen.dp_210));
					mMainGuidePresenter.tryShowGamePageGuide(entity, screenRect);
				});
		// Observers are attached before getToken and getMoney so their values reach setUserToken
		// and setUserMoney.
		Wallet.get().getTokenLiveData().observe(this, this::setUserToken);
		Wallet.get().getMoneyLiveData().observe(this, this::setUserMoney);
		Wallet.get().getToken();
		Wallet.get().getMoney();

		mMainLeft = new MainLeft(this);
		getLifecycle().addObserver(mMainLeft);

		// the main screen's answers to the messages of its pages and guides
		MainPresenter mainPresenter = new MainPresenter(this);
		// A bingo sends the animation to the money icon as a money reward; anything else goes to
		// the token icon as a token reward.
		XMessage.bind(ScratchAnimMsg.class, this, msg -> {
			scratch_reward_animation.setTargetView(msg.isBingo() ? iv_money_icon : iv_token_icon);
			scratch_reward_animation.start(msg.isBingo() ? ScratchRewardAnimation.TYPE_MONEY : ScratchRewardAnimation.TYPE_TOKEN);
		});
		XMessage.bind(GameTabGuideMsg.class, this, msg -> mainPresenter.showGameTabGuide(this, iv_every_day_guide_game_tab));
		// the login guide follows the scratch tutorial, once it has closed
		MainViewModel mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
		mainViewModel.getShowLiveData().observe(this, mainPresenter::onShowFragment);
		// Every close message closes its fragment by tag; only the scratch guide's tag also calls
		// showGuide, and the constant-first equals lets a null tag through without error.
		XMessage.bind(FragmentCloseMsg.class, this, msg -> {
			mainPresenter.closeFragment(msg.getTag());
			if (MainViewModel.SHOW.SCRATCH_GUIDE.getTag().equals(msg.getTag())) {
				mainViewModel.showGuide();
			}
		});

		Analytics.event("event_main_activity").send(this);

		iv_menu.setClickable(true);
		ViewClick.alphaClickSelector(iv_menu);
		// Page 0 is the home fragment and page 1 the game fragment, in initHomeUIConfig's order;
		// the radio listener and tryGameTab depend on those indexes.
		vpAppHome.setAdapter(new HomeViewPagerAdapter(getSupportFragmentManager(), initHomeUIConfig()));
		rgAppHomeBottom.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rbtnAppIndex:
					vpAppHome.setCurrentItem(0, true);
					Analytics.event("event_mainpage_click").send(this);
					break;
				case R.id.rbtnAppGame:
					vpAppHome.setCurrentItem(1, true);
					mMainGuideViewModel.reqGamePageGuideState(this, false);
					// Records that the game tab has been opened at least once.
					ConfigData.save("app_key_game_tab_checked", true);
					Analytics.event("event_game_page_click").send(this);
					break;
				default:
					break;
			}
		});
		AtemAd.load(this);
		// Ids passed to the save listener are kept under atem_ad_id, and the stored id, or 0 when
		// none is saved, is handed back to AtemID at start.
		AtemID.setOnSaveListener(id -> ConfigData.save("atem_ad_id", id));
		AtemID.set(ConfigData.getInt("atem_ad_id", 0));

		// The holder reports the position the user picks; the view model's receive result is
		// routed back to the holder.
		mDailyRewardHolder = new DailyRewardHolder(this, frame_daily_rewards, view_daily_rewards_bg);
		getLifecycle().addObserver(mDailyRewardHolder);
		mDailyRewardsViewModel = ViewModelProviders
				.of(this)
				.get(DailyRewardsViewModel.class);
		mDailyRewardsViewModel.getDailyRewardsLiveData()
				.observe(this, mDailyRewardHolder::setDailyRewardsData);
		mDailyRewardsViewModel.getReceiveDailyRewardsLiveData()
                .observe(this, mDailyRewardHolder::setReceiveDailyRewardsData);
        // Positions the holder emits go to the view model, and results come back through
        // getReceiveDailyRewardsLiveData above.
        mDailyRewardHolder.getDailyRewardReceiveLiveData()
                .observe(this, position -> mDailyRewardsViewModel.receiveDailyRewardsV1(position));

		// Creates the dialog helper now, so its lifecycle registration happens during setup rather
		// than on first click.
		getMainDialogHelper();

		mUserCheck = new UserCheck();
	}

	/**
	 * initSuccess is not read: any result from InitObserver triggers a fetch, skipped only while
	 * the view model is still null.
	 */
	private void onInitComplete(Boolean initSuccess) {
		if (mDailyRewardsViewModel != null) {
			mDailyRewardsViewModel.getDailyRewardsData();
		}
	}

	/**
	 * Built on first use by onAction; its login listener passes the token to mMainLeft when that
	 * exists.
	 */
	private MainGuide mMainGuide;
	private MainGuide getMainGuide() {
		if (mMainGuide == null) {
			mMainGuide = new MainGuide(this);
			mMainGuide.setLoginListener(token -> {
				if (mMainLeft != null) {
					mMainLeft.login(token);
				}
			});
		}
		return mMainGuide;
	}

	/**
	 * Position 0 gives the home page and position 1 the game page; both configs return null from
	 * getArguments.
	 */
	private List<IHomeUIConfig> initHomeUIConfig() {
		List<IHomeUIConfig> list = new ArrayList<>(2);
		list.add(new IHomeUIConfig() {
			@Override
			public Fragment newInstance(final Bundle args) {
				return HomeFragment.newInstance(args);
			}

			@Override
			public Bundle getArguments(final int position) {
				return null;
			}
		});
		list.add(new IHomeUIConfig() {
			@Override
			public Fragment newInstance(final Bundle args) {
				return GameFragment.newInstance(args);
			}

			@Override
			public Bundle getArguments(final int position) {
				return null;
			}
		});
		return list;
	}

	/**
	 * The analytics event pairs the new money value with the wallet's current token value, then
	 * the header number animates to the new money.
	 */
	private void setUserMoney(Double money) {
		double token = Wallet.get().getTokenValue();
		Analytics.event("event_user_money")
				.put("token", token)
				.put("money", money)
				.send(this);
		//动画
		tv_money_num.setAnimNumber(money);

	}

	/**
	 * Mirrors setUserMoney: the event pairs the new token count with the current money value
	 * before the token number animates.
	 */
	private void setUserToken(Long token) {
		double money = Wallet.get().getMoneyValue();
		Analytics.event("event_user_token")
				.put("token", token)
				.put("money", money)
				.send(this);
		tv_token_num.setAnimNumber(token);

	}

	@OnClick({R.id.iv_menu, R.id.relative_money, R.id.relative_token})
	public void onClick(View v) {
		// A true result from ClickUtils.check(500L) drops the click before any analytics event or
		// navigation.
		if (ClickUtils.check(500L)) return;
		switch (v.getId()) {
			case R.id.iv_menu:
				Analytics.event("event_main_menu_click").send(this);
				// Any exception from the drawer calls is swallowed, so a failed toggle does not
				// end the activity.
				try {
					if (draw_layout_main != null) {
						if (draw_layout_main.isDrawerOpen(GravityCompat.START)) {
							iv_menu.setImageResource(R.drawable.toolbar_menu);
							draw_layout_main.closeDrawer(GravityCompat.START);
						} else {
							iv_menu.setImageResource(R.drawable.user_close);
							draw_layout_main.openDrawer(GravityCompat.START);
						}
					}
				} catch (Exception ignore) {

				}
				break;
			case R.id.relative_money:
				// Money needs the cash check, skipped while mUserCheck is null, and then fine
				// location permission; without permission the location dialog is shown instead.
				if (mUserCheck == null || mUserCheck.checkUserCash(this)) {
					if (hasLocationPermission()) {
						ActivityRouter.start(this, RewardActivity.class);
					} else {
						getMainDialogHelper().showLocationDialog(this);
					}
				}
				break;
			case R.id.relative_token:
				if (hasLocationPermission()) {
					ActivityRouter.start(this, GiftCardActivity.class);
				} else {
					getMainDialogHelper().showLocationDialog(this);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Every caller gets the same helper, registered as a lifecycle observer only on creation.
	 */
	public MainDialogHelper getMainDialogHelper() {
		if (mMainDialogHelper == null) {
			mMainDialogHelper = new MainDialogHelper();
			getLifecycle().addObserver(mMainDialogHelper);
		}
		return mMainDialogHelper;
	}

	/**
	 * Only ACCESS_FINE_LOCATION is checked, so a coarse-only grant counts as no permission.
	 */
	private boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, and only with the drawer closed does the default back
		// handling run.
		if (draw_layout_main != null && draw_layout_main.isDrawerOpen(GravityCompat.START)) {
			iv_menu.setImageResource(R.drawable.toolbar_menu);
			draw_layout_main.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// Acts on each back key event, down and up alike, then always passes the event on to the
		// default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (draw_layout_main != null && draw_layout_main.isDrawerOpen(GravityCompat.START)) {
				iv_menu.setImageResource(R.drawable.toolbar_menu);
				draw_layout_main.closeDrawer(GravityCompat.START);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results reach MainLeft only after the superclass has handled them.
		if (mMainLeft != null) {
			mMainLeft.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void setPresenter(final IMainGuideContract.Presenter presenter) {
		mMainGuidePresenter = presenter;
	}

	@Override
	public void tryGameTab() {
		// If the game tab was not already checked, setChecked fires the group listener, which
		// requests the page guide with false before the request with true below; if it was already
		// checked, only the true request runs.
		vpAppHome.setCurrentItem(1, true);
		rbtnAppGame.setChecked(true);
		mMainGuideViewModel.reqGamePageGuideState(this, true);
	}

	private void processIntent(Intent intent) {
		if (intent == null) return;
		// Push extras go to PushHelper for every intent, after onNewIntent's own push_data check.
		if (PushHelper.isPushIntent(intent.getExtras())) {
			PushHelper.processAction(this, intent.getExtras());
		}
	}

	@Override
	public void onAction(final boolean isMainPage) {
		// On the main page, MainGuide is shown in frame_guide, where the splash was placed;
		// otherwise nothing happens.
		if (isMainPage) {
			getMainGuide().showGuide(R.id.frame_guide);
		}
	}

	@Override
	public String analyticsActivityName() {
		return "甲包主页";
	}
}
