/*
 * Binds ButterKnife views for an activity, fragment, view or dialog and ties unbinding to a
 * lifecycle. bind creates a helper, registers it as an observer on the target's lifecycle, or on
 * its context's lifecycle when that context is a LifecycleOwner, and keeps the Unbinder. When the
 * owner reaches ON_DESTROY, onDestroy calls unbind; unbind can also be called directly.
 */
package exp.xyx.basic.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class ButterKnifeHelper implements LifecycleObserver {

    /**
     * Holds only the last binding made; when a target matches more than one branch, the later
     * Unbinder replaces the earlier one.
     */
    private Unbinder unbinder;

    public static ButterKnifeHelper bind(Object target) {
        ButterKnifeHelper butterKnifeHelper = new ButterKnifeHelper();
        butterKnifeHelper.bindTarget(target);
        return butterKnifeHelper;
    }

    private void bindTarget(Object target) {
        // The checks are not exclusive: an AppCompatActivity also matches the Activity check
        // below, which binds again and replaces this Unbinder.
        if (target instanceof AppCompatActivity) {
            ((AppCompatActivity) target).getLifecycle().addObserver(this);
            unbinder = ButterKnife.bind((Activity) target);
        }
        if (target instanceof Fragment) {
            ((Fragment) target).getLifecycle().addObserver(this);
            View view = ((Fragment) target).getView();
            // A fragment whose view does not exist yet is observed but not bound, so unbinder
            // stays null for it.
            if (view != null) {
                unbinder = ButterKnife.bind(target, view);
            }
        }
        if (target instanceof View) {
            Context context = ((View) target).getContext();
            // When the context has no lifecycle, nothing calls unbind automatically and the caller
            // has to.
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }
            unbinder = ButterKnife.bind((View) target);
        }
        if (target instanceof Dialog) {
            Context context = ((Dialog) target).getContext();
            if (context instanceof LifecycleOwner) {
                ((LifecycleOwner) context).getLifecycle().addObserver(this);
            }
            unbinder = ButterKnife.bind((Dialog) target);
        }
        if (target instanceof Activity) {
            unbinder = ButterKnife.bind((Activity) target);
        }
    }

    /**
     * Invoked by the lifecycle library when the observed owner reaches ON_DESTROY.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        unbind();
    }

    public void unbind() {
        // Covers targets of other types and fragments without a view, where nothing was bound.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
