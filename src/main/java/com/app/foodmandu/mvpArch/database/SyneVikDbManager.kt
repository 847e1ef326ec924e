package com.app.foodmandu.mvpArch.database

/** The local table of the support-chat credentials (HelpCrunchCredentials). */
class SyneVikDbManager
