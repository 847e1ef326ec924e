/*
 * Hosts the cart screen by putting a CartFragment for the vendor passed in the intent into the
 * activity's content view.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartActivity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment

/** Shows the cart of the vendor given as the "restaurantId" extra. */
class CartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a recreation the fragment manager restores the fragment,
        // and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CartFragment.newInstance(intent.getStringExtra(CartFragment.ARG_RESTAURANT_ID)))
                .commit()
        }
    }
}
