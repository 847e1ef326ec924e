/*
 * A plain toolbar built in code: back, a stretching title, a row of menu buttons and close, in
 * that order. The three callbacks are public fields that start as no-ops for the owner to replace.
 * Back and close go through ToolbarClickListener with 0 and 1, and each menu button goes through a
 * ClickDispatcher carrying its item.
 */
package com.synevik.library.utils.views.toolbar.simple

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.toolbar.ToolbarClickListener
import app.ui.clicks.ClickDispatcher
import com.google.firebase.components.b_2
import com.synevik.library.utils.theme_controller.HcColorDelegate

/** An item of the toolbar's menu: a is its id. */
class HcToolbarMenuItem(val a: Int, val title: String)

/**
 * The SDK's plain toolbar: a back button (m), the title, the menu's items (l gets the item's id)
 * and a close button (n).
 */
class HcToolbarSimple @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField var l: (Int) -> Unit = {}
    @JvmField var m: () -> Unit = {}
    @JvmField var n: () -> Unit = {}
    private val title = TextView(context)
    private val menu = LinearLayout(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(button("←").apply { setOnClickListener(ToolbarClickListener(this@HcToolbarSimple, 0)) })
        // Width 0 with weight 1 lets the title fill whatever the buttons leave.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(menu)
        addView(button("✕").apply { setOnClickListener(ToolbarClickListener(this@HcToolbarSimple, 1)) })
        title.setTextColor(HcColorDelegate.lightContent)
        title.textSize = 18f
        ViewCompat.setOnApplyWindowInsetsListener(this, b_2(21))
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setMenu(items: List<HcToolbarMenuItem>) {
        // The whole menu is replaced; an empty list leaves only back, title and close.
        menu.removeAllViews()
        // Each button's dispatcher holds its own item, so two items with the same title still
        // carry different ids.
        items.forEach { item -> menu.addView(button(item.title).apply { setOnClickListener(ClickDispatcher(this@HcToolbarSimple, item, 19)) }) }
    }

    /**
     * The shared look of every toolbar button: light text and 32/24 px padding.
     */
    private fun button(text: String) = TextView(context).apply {
        this.text = text
        setTextColor(HcColorDelegate.lightContent)
        setPadding(32, 24, 32, 24)
    }
}
