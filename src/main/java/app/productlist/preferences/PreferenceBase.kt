/*
 * Base for stores that share one session store as their preferences.
 */
package app.productlist.preferences

import app.product.filter.ProductFilterStore
import app.storage.SessionStore

abstract class PreferenceBase(val preferenceManager: SessionStore) : ProductFilterStore
