package com.welmevia.androidapp.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welmevia.androidapp.AppSteps;
import com.welmevia.androidapp.R;
import com.welmevia.androidapp.activity.ExportNotesActivity;
import com.welmevia.androidapp.web.TbsReaderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DocumentViewerTest extends OrderPages {

    /** A class's handouts: 在线查看 on one opens the document viewer (文件查看) on the handout's URL; back closes it. */
    @Test
    public void viewerOpensHandoutUrl() {
        AppSteps.logIn();
        Intent intent = new Intent(context(), ExportNotesActivity.class).putExtra("classId", 3001).putExtra("classname", "行测");
        ExportNotesActivity notes = Robolectric.buildActivity(ExportNotesActivity.class, intent).setup().get();
        idleUntil(() -> shown(notes, R.id.tv_look) != null);
        shown(notes, R.id.tv_look).performClick();
        TbsReaderActivity reader = next(notes, TbsReaderActivity.class);
        assertEquals(server().baseUrl() + "/files/handout_xingce_notes.pdf", web(reader).getLastLoadedUrl());
        assertEquals("文件查看", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        reader.findViewById(R.id.btn_back).performClick();
        assertTrue(reader.isFinishing());
    }
}
