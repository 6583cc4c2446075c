/*
 * Lists one storage folder at a time, starting at the external storage root, with its folders
 * first and then the files whose names end with one of SelectOptions' file types. Tapping a folder
 * lists it, and back lists the parent until the root is reached. The files list and the adapter
 * rows are filled in the same order, so a tapped position indexes straight into files.
 */
package com.zenbetro.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenbetro.filepicker.SelectOptions;
import com.zenbetro.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the storage folders: a folder opens, back goes up, a file whose name ends with one of the
 * picker's file types is returned as the single result under "extra_result_selection".
 */
public class SelectFileByBrowserActivity extends Activity implements AdapterView.OnItemClickListener {
    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> files = new ArrayList<>();
    /**
     * The folder now listed; onBackPressed reads it to go up one level.
     */
    private File current;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        show(root);
    }

    private void show(File dir) {
        current = dir;
        setTitle(dir.getPath());
        files.clear();
        List<File> plain = new ArrayList<>();
        // listFiles gives null for a folder that can't be read, and the list then shows nothing.
        File[] children = dir.listFiles();
        if (children != null) {
            // File.compareTo orders by path, so names sort as plain strings.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isHidden()) {
                    continue;
                }
                if (child.isDirectory()) {
                    files.add(child);
                } else if (wanted(child.getName())) {
                    plain.add(child);
                }
            }
        }
        // Folders went straight into files while matching files were collected apart, so every
        // folder row comes before every file row.
        files.addAll(plain);
        adapter.clear();
        for (File file : files) {
            // A trailing slash marks folder rows in the shown text.
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    private static boolean wanted(String name) {
        for (String end : SelectOptions.getInstance().getFileTypes()) {
            // A plain, case-sensitive suffix test; with no file types set, no file is shown, only
            // folders.
            if (name.endsWith(end)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
            return;
        }
        ArrayList<EssFile> list = new ArrayList<>();
        list.add(new EssFile(file.getPath()));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", list));
        finish();
    }

    @Override
    public void onBackPressed() {
        // At the root, or at a folder with no parent, back closes the activity the usual way.
        if (current.equals(root) || current.getParentFile() == null) {
            super.onBackPressed();
        } else {
            show(current.getParentFile());
        }
    }
}
