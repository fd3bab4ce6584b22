/*
 * Reads the names in the recordings folder, shows them one per row in reverse string order, and on
 * a tap starts VideoActivity with the tapped file's file URI as the "url" extra.
 */
package alranix.ufo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the recordings in the app's folder, newest first (their names carry the time), and plays
 * the one tapped.
 */
public class FolderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File dir = App.getVideoDir();
        // list() gives null when the folder is missing or cannot be read, and the list then stays
        // empty.
        String[] files = dir.list();
        final List<String> names = new ArrayList<>();
        if (files != null) {
            names.addAll(Arrays.asList(files));
        }
        // Descending string order puts the later one first when names share a prefix and a
        // fixed-width time stamp.
        Collections.sort(names, Collections.reverseOrder());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes names, the same list the adapter shows, so the tapped row maps
                // to its file.
                startActivity(new Intent(FolderActivity.this, VideoActivity.class)
                        .putExtra("url", Uri.fromFile(new File(dir, names.get(position))).toString()));
            }
        });
        setContentView(listView);
    }
}
