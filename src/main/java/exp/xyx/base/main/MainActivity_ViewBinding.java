/*
 * Connects MainActivity's view fields to the views in its layout and forwards clicks on the menu,
 * money and token views to MainActivity.onClick. The constructor looks up each view by id under
 * source; Butter Knife's required-view lookup throws if one is absent or of the wrong type. It
 * keeps the three clickable views so unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners and may run only once, since a second call throws
 * IllegalStateException.
 */
package exp.xyx.base.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import exp.xyx.base.R;
import exp.xyx.base.widget.NonScrollViewPager;
import exp.xyx.base.widget.ScratchRewardAnimation;
import exp.xyx.view.AnimNumberTextView;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private MainActivity target;

	/**
	 * Kept only so unbind can remove this view's click listener; moneyView and tokenView serve the
	 * same purpose.
	 */
	private View menuView;

	private View moneyView;

	private View tokenView;

	public MainActivity_ViewBinding(MainActivity target) {
		// Uses the window's decor view as the root, so ids are looked up across the whole window.
		this(target, target.getWindow().getDecorView());
	}

	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		View view;
		target.draw_layout_main = Utils.findRequiredViewAsType(source, R.id.draw_layout_main, "field 'draw_layout_main'", DrawerLayout.class);
		target.iv_token_icon = Utils.findRequiredViewAsType(source, R.id.iv_token_icon, "field 'iv_token_icon'", ImageView.class);
		target.iv_money_icon = Utils.findRequiredViewAsType(source, R.id.iv_money_icon, "field 'iv_money_icon'", ImageView.class);
		target.tv_money_num = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tv_money_num'", AnimNumberTextView.class);
		target.tv_token_num = Utils.findRequiredViewAsType(source, R.id.tv_token_num, "field 'tv_token_num'", AnimNumberTextView.class);
		// The view is fetched untyped and then cast, because the raw view is needed to attach the
		// listener; the description string appears in the error if the lookup or cast fails.
		view = Utils.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClick'");
		target.iv_menu = Utils.castView(view, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
		menuView = view;
		// Butter Knife's DebouncingOnClickListener drops further clicks until it re-enables itself
		// on the main thread, and MainActivity.onClick then applies its own 500 ms check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_money, "field 'relative_money' and method 'onClick'");
		target.relative_money = Utils.castView(view, R.id.relative_money, "field 'relative_money'", RelativeLayout.class);
		moneyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.relative_token, "field 'relative_token' and method 'onClick'");
		target.relative_token = Utils.castView(view, R.id.relative_token, "field 'relative_token'", RelativeLayout.class);
		tokenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.rgAppHomeBottom = Utils.findRequiredViewAsType(source, R.id.rgAppHomeBottom, "field 'rgAppHomeBottom'", RadioGroup.class);
		target.rbtnAppIndex = Utils.findRequiredViewAsType(source, R.id.rbtnAppIndex, "field 'rbtnAppIndex'", RadioButton.class);
		target.rbtnAppGame = Utils.findRequiredViewAsType(source, R.id.rbtnAppGame, "field 'rbtnAppGame'", RadioButton.class);
		target.vpAppHome = Utils.findRequiredViewAsType(source, R.id.vpAppHome, "field 'vpAppHome'", NonScrollViewPager.class);
		target.llAppHomeHeader = Utils.findRequiredViewAsType(source, R.id.llAppHomeHeader, "field 'llAppHomeHeader'", LinearLayout.class);
		target.iv_every_day_guide_game_tab = Utils.findRequiredViewAsType(source, R.id.iv_every_day_guide_game_tab, "field 'iv_every_day_guide_game_tab'", ImageView.class);
		target.frame_daily_rewards = Utils.findRequiredViewAsType(source, R.id.frame_daily_rewards, "field 'frame_daily_rewards'", FrameLayout.class);
		// A plain View needs no type cast, so the untyped lookup is enough.
		target.view_daily_rewards_bg = Utils.findRequiredView(source, R.id.view_daily_rewards_bg, "field 'view_daily_rewards_bg'");
		target.scratch_reward_animation = Utils.findRequiredViewAsType(source, R.id.scratch_reward_animation, "field 'scratch_reward_animation'", ScratchRewardAnimation.class);
	}

	@Override
	public void unbind() {
		// Held in a local so the activity's fields can still be reset after the field is cleared.
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets MainActivity's null checks notice a cleared binding.
		target.draw_layout_main = null;
		target.iv_token_icon = null;
		target.iv_money_icon = null;
		target.tv_money_num = null;
		target.tv_token_num = null;
		target.iv_menu = null;
		target.relative_money = null;
		target.relative_token = null;
		target.rgAppHomeBottom = null;
		target.rbtnAppIndex = null;
		target.rbtnAppGame = null;
		target.vpAppHome = null;
		target.llAppHomeHeader = null;
		target.iv_every_day_guide_game_tab = null;
		target.frame_daily_rewards = null;
		target.view_daily_rewards_bg = null;
		target.scratch_reward_animation = null;

		// Removing the listeners stops these views from calling back into the activity after
		// unbind.
		menuView.setOnClickListener(null);
		menuView = null;
		moneyView.setOnClickListener(null);
		moneyView = null;
		tokenView.setOnClickListener(null);
		tokenView = null;
	}
}
