/*
 * Shows every CV row returned by DBConnection.get_all_cv, using the inner CvAdapter. The adapter
 * reads the activity's List_cv directly, so delete_cv keeps the screen and the database in step in
 * three steps: it deletes the stored row, removes the object from List_cv, then notifies the
 * adapter. Tapping a row calls open_cv, which picks the editor class from the CV's model number
 * and passes its id and lang.
 */
package com.welmelin.cv_creator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The saved CVs: a tap opens one in the editor of its own model, the delete button removes it
 * with its entries.
 */
public class All_saved extends AppCompatActivity {

    /**
     * Shared by the adapter and delete_cv. onCreate replaces it with the list read from the
     * database.
     */
    ArrayList<cv_obj> List_cv = new ArrayList<>();
    CvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_saved);

        DBConnection bd = new DBConnection(All_saved.this);
        // Reassigned before the adapter is built; the adapter reads the list through this field,
        // not through a copy of its own.
        List_cv = bd.get_all_cv();
        ListView list = (ListView) findViewById(R.id.list_saved);
        adapter = new CvAdapter(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Opens Model_<model> on the stored CV; a "from" other than "list" brings the editor back here.
     */
    public void open_cv(cv_obj cv) {
        try {
            // The class name is built from the model number: a CV with model 7 opens
            // com.welmelin.cv_creator.Model_7. A number with no matching class makes Class.forName
            // throw, and the catch turns that into a toast.
            Class<?> c = Class.forName("com.welmelin.cv_creator.Model_" + cv.getModel());
            Intent intent = new Intent(All_saved.this, c);
            intent.putExtra("id", cv.getId());
            intent.putExtra("lang", cv.getLang());
            intent.putExtra("from", "saved");
            startActivity(intent);
        } catch (Exception ix) {
            Toast.makeText(All_saved.this, "err : " + ix.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation with the CV's name appended to the message. Only the positive button
     * deletes anything.
     */
    public void delete_cv(final cv_obj cv) {
        AlertDialog.Builder adb = new AlertDialog.Builder(All_saved.this);
        adb.setMessage(getString(R.string.alert_sup_cv) + cv.getName());
        adb.setTitle(getString(R.string.sup_cv));
        adb.setIcon(R.drawable.ic_delete);
        adb.setPositiveButton(getString(R.string.oui), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DBConnection bd = new DBConnection(All_saved.this);
                bd.delete_cv(cv.getId());
                // The stored row goes first. Then the object is dropped from the list the adapter
                // reads, and notifyDataSetChanged redraws the list without it.
                List_cv.remove(cv);
                adapter.notifyDataSetChanged();
            }
        });
        // The negative button only closes the dialog.
        adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        adb.show();
    }

    /**
     * Count and items come straight from the outer List_cv, so the adapter must be notified after
     * every change to that list.
     */
    public class CvAdapter extends BaseAdapter {
        private final Context mContext;

        public CvAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return List_cv.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return List_cv.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final cv_obj cv = List_cv.get(position);
            // Recycled views are reused. Both listeners are set again on every call, so a recycled
            // row acts on the CV it now shows, not the one it showed before.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_saved, parent, false);
            }
            TextView t_name = (TextView) convertView.findViewById(R.id.txt_cv_name);
            TextView t_pname = (TextView) convertView.findViewById(R.id.txt_cv_pname);
            ImageButton btn_sup = (ImageButton) convertView.findViewById(R.id.sup_cv);
            t_name.setText(cv.getName());
            t_pname.setText(cv.getPrenom_name());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open_cv(cv);
                }
            });
            btn_sup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete_cv(cv);
                }
            });
            return convertView;
        }
    }
}
