package com.pellezo.free.viewer.ui.other.subscription

import ui.base.DialogDismissListener

/** What ConfirmDialog tells about its buttons (the clicked button's view id). */
interface SubscriptionOption : DialogDismissListener
