/*
 * Builds a preference store by passing the migrations, the scope and produceFile wrapped in a
 * delegate to b_2.a, then wrapping the returned single-process store in PreferenceDataStore.
 */
@file:JvmName("a_2")

package androidx.datastore.preferences.core

import androidx.datastore.core.DataMigration
import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.b_2
import functions.Action
import scopes.ContextScope

public fun a(
  migrations: ArrayList<DataMigration<Preferences>>,
  scope: ContextScope,
  produceFile: Action
): PreferenceDataStore {
  val store: SingleProcessDataStore<Preferences> = b_2.a(migrations, scope, `PreferenceDataStoreFactory$create$delegate$1`(produceFile))
  return PreferenceDataStore(store)
}
