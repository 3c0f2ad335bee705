/*
 * Describes one home page: its fragment and that fragment's creation arguments.
 */
package exp.xyx.base.main.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface IHomeUIConfig {

    Bundle getArguments(int position);

    Fragment newInstance(Bundle bundle);
}
