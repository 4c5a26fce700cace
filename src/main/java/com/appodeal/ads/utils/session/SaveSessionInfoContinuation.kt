package com.appodeal.ads.utils.session

internal class SaveSessionInfoContinuation(
    private val interactor: SessionsInteractorImpl,
    private val sessionInfo: SessionRecord,
    private val session: SessionInfo
) {

    operator fun invoke() {
        interactor.storage.save(sessionInfo)
        // The record is always stored. The info is stored only when it differs from
        // SessionInfo.empty().
        if (session != SessionInfo.empty()) {
            interactor.storage.save(session)
        }
    }
}
