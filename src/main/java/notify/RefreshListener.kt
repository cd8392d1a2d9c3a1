package notify

import callback.SelectAllListener

/** A cloud screen registered with RefreshNotifier. */
interface RefreshListener : SelectAllListener
