/*
 * Keeps one mutable guest-status flag that lasts as long as the ViewModel.
 */
package exp.xyx.base.guide.vm

import androidx.lifecycle.ViewModel

class LoginGuideViewModel: ViewModel() {
    var isCommitGuestStatus = false
}
