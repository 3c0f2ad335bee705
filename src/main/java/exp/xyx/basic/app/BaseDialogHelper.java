/*
 * Tracks, through lifecycle events, whether a dialog may be shown now, and closes every dialog
 * when the owner is destroyed. It must be added as an observer of a Lifecycle to receive these
 * events.
 */
package exp.xyx.basic.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BaseDialogHelper implements LifecycleObserver {
	/**
	 * This stays false until the first ON_RESUME, so dialogs cannot be shown before the owner has
	 * resumed, or while it is paused.
	 */
	private boolean canShowDialog = false;
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
		canShowDialog = true;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		canShowDialog = false;
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void onDestroy() {
		closeAll();
	}
	
	public boolean isCanShowDialog() {
		return canShowDialog;
	}
	
	public abstract void closeAll();
}
