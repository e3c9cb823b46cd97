/*
 * Creates ManualSyncViewModel from a Koin scope, taking its one dependency from that same scope.
 */
package app.di

import org.koin.core.scope.Scope
import ui.manualsync.ManualSyncViewModel

object ManualSyncViewModelFactory {
           /**
            * Registered in manualSyncModule, and its one argument is resolved by inferred type.
            */
           fun create(scope: Scope): ManualSyncViewModel {
    return ManualSyncViewModel(scope.get())
  }
}
