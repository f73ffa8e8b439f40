/*
 * Lists the PDF files in the cv_creator folder under public Documents and opens a tapped one in
 * Show_pdf. The scan in onCreate fills two lists in the same order: List_pdf with name and path
 * objects, and names with the strings the adapter shows. Because of that shared order, a row's
 * position indexes both lists.
 */
package com.welmelin.cv_creator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * The PDFs exported to Documents/cv_creator; a tap opens one in Show_pdf.
 */
public class All_cv extends AppCompatActivity {

    /**
     * Kept in step with the adapter's names list: entry i holds the path of row i, and the click
     * handler reads it by position.
     */
    ArrayList<pdf_obj> List_pdf = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_cv);

        // The folder Model_1 exports to; it is missing until the first export.
        File pdfFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "cv_creator");
        ArrayList<String> names = new ArrayList<>();
        File[] files = pdfFileDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, so the list
        // then stays empty.
        if (files != null) {
            for (File f : files) {
                // The match is case-sensitive: "a.pdf" is listed, but "a.PDF" is skipped.
                if (f.getName().endsWith(".pdf")) {
                    List_pdf.add(new pdf_obj(f.getName(), f.getPath()));
                    names.add(f.getName());
                }
            }
        }

        ListView list = (ListView) findViewById(R.id.list_pdf);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.sp_row, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(All_cv.this, Show_pdf.class);
                // Show_pdf receives the file path under the key "pth".
                intent.putExtra("pth", List_pdf.get(position).getPth());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back starts MainActivity instead of running the
        // default back behaviour.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
