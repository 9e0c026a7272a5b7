/*
 * Exposes a PreferenceDataStore to RxJava, bound to the given coroutine scope. b turns the store's
 * storage flow into a Flowable, and c starts an update block in that scope and returns it as a
 * Single. dispose and isDisposed both act on the value kotlinx.coroutines.b_2.c derives from the
 * scope's context.
 */
package androidx.datastore.rxjava3

import androidx.datastore.preferences.core.PreferenceDataStore
import coroutines.CoroutineScope
import coroutines.Dispatchers
import coroutines.Job
import rx.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import reactive.FlowPublisher
import reactive.Slots
import rx.Flowable
import rxoperators.FlowableFromPublisher
import scopes.ContextScope
import datastore.TransactionalStore
import unnamed.CapturedArgsListener

class a_2<T : Any?>(
  dataStore: PreferenceDataStore,
  scope: ContextScope
) : Disposable {
  /**
   * A store whose class does not implement TransactionalStore fails this cast with
   * ClassCastException when the object is constructed.
   */
  val a: TransactionalStore<T> = dataStore as TransactionalStore<T>
  val b: CoroutineScope = scope

  override fun isDisposed(): Boolean {
    return !kotlinx.coroutines.b_2.c(b.coroutineContext).isActive
  }

  fun b(): Flowable<T>  {
    val flow = a.getStorage()
    val coroutineContext = b.coroutineContext
    val slots = Slots.EMPTY
    // Items are published on an unconfined dispatcher combined with the scope's context.
    val publisher = FlowPublisher(flow, Dispatchers.unconfined.plus(coroutineContext))
    val bufferSize = Flowable.bufferSize
    return if ((publisher as Any) is Flowable<*>) publisher as Flowable<T> else FlowableFromPublisher(publisher)
  }

  fun c(argument: CapturedArgsListener): SingleCreate<*>  {
    val job = androidx.appcompat.app.w_2.o()
    val block = `RxDataStore$updateDataAsync$1`(this as a_2<Any?>, argument, null)
    val scope = b
    // The Job element is removed from the context handed to the Single conversion.
    return kotlinx.coroutines.rx3.b_2.a(
      kotlinx.coroutines.b_2.a(scope, job, block, 2),
      scope.coroutineContext.minusKey(Job.Key.instance)
    )
  }

  override fun dispose() {
    kotlinx.coroutines.b_2.c(b.coroutineContext).cancel(null)
  }
}
