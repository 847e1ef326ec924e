/*
 * Shows the sign-in prompt for a restricted knowledge base. Once sign-in succeeds, it hands the
 * granted set-up to the shared base view model and swaps itself for the category list. The message
 * tracks refused, so a failed attempt shows the refusal text and a new attempt brings back the
 * prompt.
 */
package com.synevik.library.ui.screens.knowledge_base.restrictions

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.app.foodmandu.R
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.base.kbViewModel
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Shown in place of a restricted knowledge base: the customer signs in to read it. */
class HcKbAuthenticationFragment : Fragment(R.layout.fragment_hc_kb_authentication) {
    private val viewModel by lazy { kbViewModel<HcKbAuthenticationViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = view.findViewById<TextView>(R.id.hc_kb_auth_message)!!
        // Every tap starts a new attempt; the view model clears refused first.
        view.findViewById<View>(R.id.hc_kb_auth_sign_in)!!.setOnClickListener { viewModel.signIn() }
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            viewModel.refused.collect {
                message.setText(if (it) R.string.hc_kb_sign_in_refused else R.string.hc_kb_restricted)
            }
        }
        scope.launch {
            // The set-up is written into the base view model before the screen is replaced, so the
            // category list reads this set-up.
            viewModel.granted.filterNotNull().collect { config ->
                requireActivity().kbViewModel<HcKbBaseViewModel>().config.value = config
                // Replaced without the back stack, so back does not return to the sign-in prompt.
                parentFragmentManager.beginTransaction().replace(id, HcKbCategoriesFragment()).commit()
            }
        }
    }
}
