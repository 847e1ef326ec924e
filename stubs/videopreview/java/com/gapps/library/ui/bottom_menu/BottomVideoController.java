package com.gapps.library.ui.bottom_menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.clicks.MultiClickListener;
import app.ui.click.ClickHandler;
import app.ui.clicks.ClickDispatcher;
import com.gapps.library.api.models.video.VideoPreviewModel;
import com.gapps.library.ui.bottom_dialog.BottomSheetDialogFixed;
import com.synevik.library.utils.uri.HcLinkListener;

/** The bottom sheet of a video link: its title, then open the link, copy it, or close. b: what the buttons reach. */
public class BottomVideoController {
    /** a: the host's link actions. */
    public static class Callbacks {
        public final HcLinkListener a;

        public Callbacks(HcLinkListener a) {
            this.a = a;
        }
    }

    public Callbacks b;

    public BottomVideoController(HcLinkListener listener) {
        b = new Callbacks(listener);
    }

    public BottomSheetDialogFixed show(Context context, VideoPreviewModel model, String open, String copy, String close) {
        BottomSheetDialogFixed dialog = new BottomSheetDialogFixed(context);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.addView(row(context, model.b != null ? model.b : model.a, null));
        String url = model.f != null ? model.f : model.a;
        sheet.addView(row(context, open, new ClickHandler(this, 4, url, dialog)));
        sheet.addView(row(context, copy, new ClickDispatcher(this, url, 25)));
        sheet.addView(row(context, close, new MultiClickListener(dialog, 26)));
        dialog.setContentView(sheet);
        dialog.show();
        return dialog;
    }

    private static TextView row(Context context, String text, View.OnClickListener onClick) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(48, 32, 48, 32);
        row.setOnClickListener(onClick);
        return row;
    }
}
