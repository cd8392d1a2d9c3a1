package flow.state

import flowinternal.AbstractSharedFlow
import flowinternal.ChannelFlowOperator
import flowinternal.FusibleFlow
import flowinternal.NULL
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class StateFlowImpl<T>(
	initialState: Any
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {

	var sequence = 0 // serializes updates, value update is in process when sequence is odd

	@Volatile
	private var _state: Any? = initialState

	/**
	 * Null is stored as NULL, so _state is never null. An equal value returns early and wakes no
	 * collector.
	 */
	override fun setValue(value: T) {
		val newState: Any = value ?: NULL
		var curSequence: Int
		var curSlots: Array<StateFlowSlot?>?
		synchronized(this) {
			if (stateUpdater.get(this) == newState) return // Don't do anything if value is not changing
			stateUpdater.set(this, newState)
			curSequence = sequence
			// Sequence parity is the update lock. Even means idle. Odd means one caller is
			// notifying slots, and any other setter only bumps the counter and leaves.
			if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
				curSequence++ // make it odd
				sequence = curSequence
				curSlots = slots
			} else {
				// update is already in process, notify it, and return
				sequence = curSequence + 2 // change sequence to notify, keep it odd
				return // updated
			}
		}
		/*
		 * Fire value updates outside of the lock.
		 * Loop until we're done firing all the changes.
		 */
		while (true) {
			// Collectors are woken outside the lock.
			curSlots?.forEach { it?.makePending() }
			// check if updated while we were firing values
			synchronized(this) {
				// An unchanged sequence means no setValue ran during this pass. Slots added
				// meanwhile are picked up by rereading slots on the next pass.
				if (sequence == curSequence) { // nothing changed, we are done
					sequence = curSequence + 1 // make sequence even again
					return // done
				}
				// reread everything for the next loop
				curSlots = slots
				curSequence = sequence
			}
		}
	}

	override suspend fun emit(value: T) {
		setValue(value)
	}

	override suspend fun collect(collector: FlowCollector<T>): Nothing {
		val slot = allocateSlot()
		try {
			if (collector is SubscribedFlowCollector) collector.onSubscription()
			// Because oldState starts as null, the current value is always emitted first, even if
			// it equals a later one.
			var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
			// The loop is arranged so that it starts delivering current value without waiting first
			while (true) {
				val newState = stateUpdater.get(this)
				// Cancellation is checked before every emit, so a cancelled collector never
				// receives another value.
				coroutineContext.ensureActive()
				// Conflate value emissions if oldState != null
				if (oldState == null || oldState != newState) {
					@Suppress("UNCHECKED_CAST")
					collector.emit((if (newState === NULL) null else newState) as T)
					oldState = newState
				}
				// suspend until the next update unless one is already pending
				if (!slot.takePending()) slot.awaitPending()
			}
		} finally {
			// The slot is freed on cancellation or a collector exception too, since collect only
			// exits by throwing.
			freeSlot(slot)
		}
	}

	/**
	 * The listed capacity and overflow pairs return this flow unchanged. Any other pair is wrapped
	 * in a ChannelFlowOperator.
	 */
	override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
		// these buffer settings leave the state flow unchanged
		if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) return this
		if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) return this
		return ChannelFlowOperator(this, context, capacity, onBufferOverflow)
	}

	override fun createSlot() = StateFlowSlot()

	override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)

	/**
	 * NULL is mapped back to null.
	 */
	fun getCurrentValue(): T {
		val state = stateUpdater.get(this)
		@Suppress("UNCHECKED_CAST")
		return (if (state === NULL) null else state) as T
	}

	companion object {
		/**
		 * Atomic access to the `_state` field of every [StateFlowImpl].
		 */
		@JvmField
		val stateUpdater = AtomicReferenceFieldUpdater.newUpdater<StateFlowImpl<*>, Any?>(StateFlowImpl::class.java, Any::class.java, "_state")
	}
}
