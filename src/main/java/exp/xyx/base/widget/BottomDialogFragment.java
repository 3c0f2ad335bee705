/*
 * Shows a bottom sheet dialog whose content is inflated from the daily rewards layout, and onStart
 * adds nothing beyond the base bottom sheet behaviour.
 */
package exp.xyx.base.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import exp.xyx.base.R;

public class BottomDialogFragment extends BottomSheetDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the dialog framework, which uses the returned
        // view as the sheet content.
        View rootView = inflater.inflate(R.layout.daily_rewards_layout, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
