/*
 * Shows the More screen by inflating a binding whose Compose view gets MoreScreen as content once
 * the view exists; the binding is held only from onCreateView until onDestroyView.
 */
package com.app.foodmandu.mvpArch.feature.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.foodmandu.databinding.FragmentMoreBinding

class MoreFragment : Fragment() {

    private var _binding: FragmentMoreBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMoreBinding.inflate(layoutInflater).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The null checks make this do nothing once the binding has been cleared.
        _binding?.composeMore?.setContent {
            MoreScreen()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
