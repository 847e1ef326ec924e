package com.app.foodmandu.feature.bottomNav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.model.response.homePageLayout.HomePageLayout

/** The home tab: the sections of the home page layout, each with its items. */
class HomeFragment : Fragment(), HomeView {
    private val presenter = HomePresenter()
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById<RecyclerView>(R.id.rvHome)!!.apply { layoutManager = LinearLayoutManager(context) }
        presenter.attachView(this)
        presenter.loadCachedHome()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showHomeLayout(layouts: List<HomePageLayout>) {
        recyclerView?.adapter = LayoutAdapter(layouts)
    }

    private class LayoutAdapter(private val layouts: List<HomePageLayout>) : RecyclerView.Adapter<LayoutAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
            val items: TextView = view.findViewById<TextView>(R.id.tvItems)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_layout, parent, false))

        override fun getItemCount() = layouts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.title.text = layouts[position].title
            holder.items.text = layouts[position].items.orEmpty().joinToString("\n") { it.name.orEmpty() }
        }
    }
}
