package com.app.foodmandu.mvpArch.database

/** The local table of the app info (AppInfo). */
class AppInfoDbManager
