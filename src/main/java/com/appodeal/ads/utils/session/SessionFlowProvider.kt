/*
 * Builds a flow of the stored session for the manager's id, read once at call time, dropping null
 * emissions.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class SessionFlowProvider(
    private val sessionManager: SessionManagerImpl
) : () -> Flow<Session> {
    override fun invoke(): Flow<Session> {
        val sessionId = sessionManager.sessionIdFlow.value
        return sessionManager.sessionsInteractor.flowFor(sessionId).filterNotNull()
    }
}
