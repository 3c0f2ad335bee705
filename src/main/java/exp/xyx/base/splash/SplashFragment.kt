/*
 * Builds its own SplashViewModel and shows its progress on the bar. Once the observers are in
 * place it starts the config load, and it turns the first completion signal into a single finish
 * call.
 */
package exp.xyx.base.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import exp.xyx.base.R
import exp.xyx.base.init.InitObserver
import exp.xyx.tools.ConfigData

/**
 * Shows while the start-up config syncs. When the sync ends it hands the result to InitObserver,
 * tells the host whether the home guide should follow, and removes itself.
 */
class SplashFragment : Fragment() {

    var iSplashShowCallback: ISplashShowCallback? = null
    /**
     * LiveData hands its latest value again to each newly attached observer, as when the view is
     * recreated. Without this flag, the result could be published and the removal committed more
     * than once.
     */
    private var finished = false

    companion object {
        fun newInstance() = SplashFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.splash_progress)
        val viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        viewModel.completeMutableLiveData.observe(viewLifecycleOwner, Observer { progress.progress = it.progress })
        viewModel.allDataLoadSuccessLiveData.observe(viewLifecycleOwner, Observer { finish(it) })
        viewModel.loadConfig()
    }

    private fun finish(success: Boolean) {
        if (finished) return
        finished = true
        InitObserver.get().value = success
        // The guide flag defaults to false, so on a first run the callback gets true.
        iSplashShowCallback?.onAction(!ConfigData.getBoolean("home_card_guide_shown", false))
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
