/*
 * Home screen whose three buttons start List_Model, All_saved and All_cv. Before wiring them,
 * onCreate looks for the database file named DBConnection.BDname at the app's database path. If it
 * is absent, onCreate copies the asset of the same name there, so every later DBConnection opens
 * the packaged file.
 */
package com.welmelin.cv_creator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Home screen: a new CV, the saved CVs and the exported PDFs. On first start it puts the bundled
 * database file at getDatabasePath(DBConnection.BDname), before any screen reads it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every start, but copies only when the file is absent, so an existing database
        // holding the user's CVs is never overwritten here.
        if (!existe_db(MainActivity.this)) {
            copy_db(MainActivity.this);
        }

        final Button btn_new = (Button) findViewById(R.id.btn_new_cv);
        final Button btn_saved = (Button) findViewById(R.id.btn_saved_cv);
        final Button btn_pdf = (Button) findViewById(R.id.btn_pdf_cv);
        btn_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, List_Model.class));
            }
        });
        btn_saved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, All_saved.class));
            }
        });
        btn_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, All_cv.class));
            }
        });
    }

    public boolean existe_db(Context cnt) {
        // Only tests that a file exists at the path; its contents are not checked.
        return cnt.getDatabasePath(DBConnection.BDname).exists();
    }

    /**
     * Copies asset cv_app.db to the database path in 1 KB chunks, creating its folder first if
     * needed. Errors are shown as a toast.
     */
    public void copy_db(Context cnt) {
        try {
            InputStream myInput = cnt.getAssets().open(DBConnection.BDname);
            File databaseFile = cnt.getDatabasePath(DBConnection.BDname);
            // FileOutputStream cannot create a file whose parent folder is missing, and on a first
            // start the databases folder may not exist yet.
            if (!databaseFile.getParentFile().exists()) {
                databaseFile.getParentFile().mkdirs();
            }
            OutputStream myOutput = new FileOutputStream(databaseFile);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset. Each pass writes only the bytes it read, so
            // a final chunk of 300 bytes writes 300, not 1024.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception rt) {
            // A failure such as a missing asset is only shown as a toast; the exception is not
            // rethrown.
            Toast.makeText(this, "Error : " + rt.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
