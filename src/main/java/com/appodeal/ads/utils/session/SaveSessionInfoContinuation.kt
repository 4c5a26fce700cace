/*
 * Writes a session record to the interactor's storage, plus the given info when it differs from
 * SessionInfo.empty().
 */
package com.appodeal.ads.utils.session

internal class SaveSessionInfoContinuation(
    private val interactor: SessionsInteractorImpl,
    private val sessionRecord: SessionRecord,
    private val sessionInfo: SessionInfo
) {

    operator fun invoke() {
        interactor.storage.save(sessionRecord)
        if (sessionInfo != SessionInfo.empty()) {
            interactor.storage.save(sessionInfo)
        }
    }
}
