/*
 * Copies the panel's source file to the shared copyTarget path, reports success or failure with a
 * toast, and then requests the records view again.
 */
package com.jalnorix.player.ui.overlay;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.jalnorix.player.R;
import com.jalnorix.player.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 复制脚本记录
 */
class RecordCopyClickListener implements OnClickListener {

    private final RecordsPanel panel;

    RecordCopyClickListener(RecordsPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // panel.sourcePath must be non-null, since the File constructor throws on a null path.
        File sourceFile = new File(panel.sourcePath);
        File target = new File(RecordsPanel.copyTarget);
        try {
            FileUtil.copyFile(sourceFile, target);

            Toast.makeText(panel.context,
                    panel.context.getString(R.string.import_success),
                    Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(panel.context,
                    panel.context.getString(R.string.import_failed),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // Runs whatever the copy's outcome; the empty 317 message carries arg1 0.
        RecordsPanel.needsRefresh = true;
        panel.handler.sendEmptyMessage(317);
    }
}
