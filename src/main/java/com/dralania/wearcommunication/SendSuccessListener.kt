package com.dralania.wearcommunication

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CompletableDeferred

// Completes the pending send result with success once the message was delivered.
class SendSuccessListener<TResult>(private val deferred: CompletableDeferred<Boolean>) :
    OnSuccessListener<Int> {
    override fun onSuccess(integer: Int) {
        // The Int result is ignored; a second completion is a no-op.
        deferred.complete(true)
    }
}
