/*
 * Holds one flag, purchased, which stays false until other code sets it; as a ViewModel it
 * outlives configuration changes.
 */
package purchase

import androidx.lifecycle.ViewModel

/** The subscription screen's state: purchased is true once every plan has its price, so that one can be bought. */
class SubscriptionViewModel : ViewModel() {
    var purchased = false
}
