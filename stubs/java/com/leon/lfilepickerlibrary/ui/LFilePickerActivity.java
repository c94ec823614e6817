/*
 * Stand-in for LFilePicker's file picker screen (com.leon.lfilepickerlibrary.ui.LFilePickerActivity),
 * a device file-browsing UI from a library that is not served here. Own code: it lists the folder
 * named by the ParamEntity under "param" (default: external storage), opens sub-folders on a tap,
 * goes up with back, and on a file tap (or, in folder mode, a long tap on a folder) finishes with
 * RESULT_OK and the chosen path in the "paths" string list, as the library does.
 */
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.leon.lfilepickerlibrary.model.ParamEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class LFilePickerActivity extends Activity {

    private ParamEntity param;
    private File current;
    private File root;
    private final ArrayList<File> files = new ArrayList<File>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = (ParamEntity) getIntent().getSerializableExtra("param");
        if (param == null) {
            param = new ParamEntity();
        }
        if (param.getTitle() != null) {
            setTitle(param.getTitle());
        }
        String dir = param.getMyDefaultDir();
        root = dir != null ? new File(dir) : Environment.getExternalStorageDirectory();
        current = root;

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files.get(position);
                if (f.isDirectory()) {
                    show(f);
                } else if (param.isChooseMode()) {
                    choose(f);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files.get(position);
                if (f.isDirectory() && !param.isChooseMode()) {
                    choose(f);
                    return true;
                }
                return false;
            }
        });
        setContentView(listView);
        show(current);
    }

    private boolean accepted(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String[] types = param.getFileTypes();
        if (types != null && types.length > 0) {
            boolean match = false;
            for (String t : types) {
                if (f.getName().toLowerCase().endsWith("." + t.toLowerCase())) {
                    match = true;
                }
            }
            if (!match) {
                return false;
            }
        }
        long limit = param.getFileSize();
        if (limit > 0) {
            return param.isGreater() ? f.length() >= limit : f.length() <= limit;
        }
        return true;
    }

    /**
     * An empty or unreadable folder just gives an empty list: getNotFoundFiles is never read,
     * whereas the library shows that text when a folder has no files.
     */
    private void show(File dir) {
        current = dir;
        files.clear();
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : list) {
                if (!f.isHidden() && accepted(f)) {
                    files.add(f);
                }
            }
        }
        adapter.clear();
        for (File f : files) {
            adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The result always holds one path. The multiple-choice options (isMutilyMode, getMaxNum) and
     * getAddText are never read, whereas the library lets the user tick several files up to that
     * maximum and confirm them with a button.
     */
    private void choose(File f) {
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(f.getAbsolutePath());
        Intent result = new Intent();
        result.putStringArrayListExtra("paths", paths);
        result.putExtra("path", f.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        File parent = current.getParentFile();
        if (parent != null && !current.equals(root)) {
            show(parent);
        } else {
            super.onBackPressed();
        }
    }
}
