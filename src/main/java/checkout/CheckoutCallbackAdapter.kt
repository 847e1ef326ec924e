package checkout

/** The checkout's Rx steps hand their values on as [callbacks.FunctionWrapper] does. */
typealias CheckoutCallbackAdapter = callbacks.FunctionWrapper
