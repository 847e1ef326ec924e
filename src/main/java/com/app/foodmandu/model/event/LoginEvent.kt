package com.app.foodmandu.model.event

/** Posted on EventBus when the session changes (login or logout). */
class LoginEvent
