/*
 * Writes a session's record and its uptime record to the interactor's storage.
 */
package com.appodeal.ads.utils.session

internal class SaveSessionContinuation(
    private val interactor: SessionsInteractorImpl,
    private val session: Session
) {

    operator fun invoke() {
        interactor.storage.save(session.sessionRecord)
        interactor.storage.save(session.uptimeRecord)
        // Info equal to SessionInfo.empty() is not written.
        if (session.sessionInfo != SessionInfo.empty()) {
            interactor.storage.save(session.sessionInfo)
        }
    }
}
