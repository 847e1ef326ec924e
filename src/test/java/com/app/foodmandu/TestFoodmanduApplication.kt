/*
 * Subclasses the app's Application so that, before the app's own onCreate builds Branch again,
 * reflection calls Branch's non-public static shutDown and clears the singleton an earlier test
 * left behind.
 */
package com.app.foodmandu

import io.branch.referral.Branch

/** The app as each test starts it, a new process: Branch's singleton, made by an earlier test's Application, goes first. */
class TestFoodmanduApplication : FoodmanduApplication() {
    override fun onCreate() {
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        super.onCreate()
    }
}
