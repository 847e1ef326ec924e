package com.app.foodmandu.model.event

/** Posted on the EventBus once a new app info (its StoreConfig) is stored. */
class AppInfoEvent
