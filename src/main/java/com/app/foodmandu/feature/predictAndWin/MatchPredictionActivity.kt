/*
 * Lists today's matches for the order number passed in the intent. onCreate sets up the list over
 * the matches array and asks MatchPredictionHttpService. The service answers through
 * onMatchListReceived or onMatchListFailed. Picking a team opens a confirmation dialog whose
 * PredictionSubmitHandler gets the match and team ids. The adapter holds the same list object this
 * activity fills, so a refresh changes its contents and notifies, never reassigning it.
 */
package com.app.foodmandu.feature.predictAndWin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prediction.PredictionResultHandler
import app.prediction.PredictionSubmitHandler
import com.app.foodmandu.R
import com.app.foodmandu.feature.http.MatchPredictionHttpService
import com.app.foodmandu.model.response.predictAndWin.MatchItem
import com.app.foodmandu.util.Util

/**
 * Predict & Win: today's matches, one team to pick in each, the prediction sent with the user's
 * order number. The screen ends with "isSuccess" once a prediction's outcome has been shown.
 */
class MatchPredictionActivity : AppCompatActivity(), MatchPredictionHttpService.MatchListListener {
    /**
     * The service holds this activity as both its context and its listener.
     */
    var httpService: MatchPredictionHttpService? = null
    /**
     * Null when the intent has no extra; the header then shows an empty number.
     */
    var orderNumber: String? = null
    /**
     * The adapter's list. The same instance is cleared and refilled, and the adapter sees the
     * change after notifyDataSetChanged.
     */
    private val matches = ArrayList<MatchItem>()
    private var progress: View? = null
    private var message: TextView? = null
    private var list: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_prediction)
        orderNumber = intent.getStringExtra(EXTRA_ORDER_NUMBER)
        findViewById<TextView>(R.id.tvPredictionOrder)!!.text = getString(R.string.prediction_order, orderNumber ?: "")
        findViewById<View>(R.id.ivPredictionBack)!!.setOnClickListener { onBackPressed() }
        progress = findViewById(R.id.pbMatches)
        message = findViewById(R.id.tvMatchesMessage)
        list = findViewById<RecyclerView>(R.id.rvMatches)!!.apply {
            layoutManager = LinearLayoutManager(this@MatchPredictionActivity)
            // Each team button passes its match, team id and team name to onTeamSelected.
            adapter = MatchAdapter(matches, ::onTeamSelected)
        }
        // Requested after the list exists, so an answer finds the adapter in place.
        httpService = MatchPredictionHttpService(this, this).apply { getMatchList() }
    }

    /** The pick is confirmed, then sent with the order number (PredictionSubmitHandler). */
    private fun onTeamSelected(match: MatchItem, teamId: Int, teamName: String?) =
        Util.showDialog(this, getString(R.string.prediction_confirm, teamName), "Prediction", PredictionSubmitHandler(this, match.matchId, teamId), true, null)

    override fun onMatchListReceived(matches: List<MatchItem>) {
        progress?.visibility = View.GONE
        // Cleared first so a repeated answer replaces the list instead of appending to it.
        this.matches.clear()
        this.matches.addAll(matches)
        list?.adapter?.notifyDataSetChanged()
        // The empty message shows only for an empty list: 0 matches shows it, 3 hides it.
        message?.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Without today's matches there is nothing to do here: the dialog's close goes back. */
    override fun onMatchListFailed(message: String?) {
        progress?.visibility = View.GONE
        // PredictionResultHandler gets code 0 here, unlike the 1 and 2 used for a prediction's
        // outcome.
        Util.showErrorDialog(this, message, PredictionResultHandler(this, 0))
    }

    /** A match with its time and a button per team. */
    private class MatchAdapter(private val matches: List<MatchItem>, private val onPick: (MatchItem, Int, String?) -> Unit) : RecyclerView.Adapter<MatchAdapter.Holder>() {
        /**
         * Looks up its three views once per inflated row; each must exist in the row layout.
         */
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val time: TextView = view.findViewById<TextView>(R.id.tvMatchTime)!!
            val team1: Button = view.findViewById<Button>(R.id.btnTeam1)!!
            val team2: Button = view.findViewById<Button>(R.id.btnTeam2)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_match_prediction, parent, false))

        override fun getItemCount() = matches.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val match = matches[position]
            holder.time.text = match.matchTime
            holder.team1.text = match.team1Name
            holder.team2.text = match.team2Name
            // Listeners are reset on every bind because rows are reused; each click captures the
            // match bound at that time.
            holder.team1.setOnClickListener { onPick(match, match.team1Id, match.team1Name) }
            holder.team2.setOnClickListener { onPick(match, match.team2Id, match.team2Name) }
        }
    }

    companion object {
        /**
         * The intent extra that carries the order number.
         */
        const val EXTRA_ORDER_NUMBER = "orderNumber"
    }
}
