/*
 * Builds the log-out interactor from the session store and the database. logOutModule hands it out
 * under the Syncer type.
 */
package app.di

import org.koin.core.scope.Scope
import app.logout.usecase.LogOutInteractor
import app.storage.SessionStore
import dk.ixnefen.persistence.db.KemitjekDataBase

object LogOutInteractorFactory {
           /**
            * Both lookups throw unless SessionStore and KemitjekDataBase definitions are loaded.
            */
           fun create(scope: Scope): LogOutInteractor {
    val sessionStore = scope.get<SessionStore>()
    val db = scope.get<KemitjekDataBase>()
    // The interactor gets the database single itself rather than one DAO.
    return LogOutInteractor(sessionStore, db)
  }
}
