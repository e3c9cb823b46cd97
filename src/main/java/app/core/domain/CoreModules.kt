package app.core.domain

import org.koin.dsl.module

/**
 * The definitions that the other modules do not hold: the screens' view models and what they are
 * built from, one module per feature.
 */
object CoreModules {

    val enumerationModule = module {
    }

    val farmLandNumberModule = module {
    }

    val farmNumberModule = module {
    }

    val farmerModule = module {
    }

    val remoteSyncModule = module {
    }

    val messagesModule = module {
    }

    val configurationModule = module {
    }

    val settingModule = module {
    }

    val syncModule = module {
    }
}
