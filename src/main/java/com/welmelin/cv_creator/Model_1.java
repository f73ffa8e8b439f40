/*
 * Runs the editing screen for one CV layout. The screen has a header with name, job, address,
 * phone and e-mail, and three sections of entries: education, experience and skills. Each section
 * is kept twice, as entry objects in List_formation, List_experience and List_competence, and as
 * row views in the matching List_view_ lists. When CV_ID is positive, onCreate loads rows and
 * header through DBConnection, and each later entry add, edit or delete writes to the database at
 * once; header edits are stored only when the save button is pressed. A toggle switches between
 * editing and a preview with every control hidden, and only the preview enables export: the
 * content view is drawn into a JPEG, placed on a one-page A4 PDF with iText, and the JPEG is
 * deleted. Ads are loaded according to the consent SDK status, and the banner is visible only
 * while a mobile or Wi-Fi network is connected.
 */
package com.welmelin.cv_creator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * All screen state lives in the fields below and is shared by the click handlers and dialogs. The
 * fields start over whenever the activity is recreated, and onCreate rebuilds them from the intent
 * extras and, for a saved CV, from the database.
 */
public class Model_1 extends AppCompatActivity {
    private static final String TAG = Model_1.class.getSimpleName();
    /**
     * Entries of each section in display order. Each entry carries a tag, and that tag is the key
     * the row buttons use to find their entry again.
     */
    ArrayList<formation_m1> List_formation = new ArrayList<>();
    ArrayList<experience_m1> List_experience = new ArrayList<>();
    ArrayList<competence_m1> List_competence = new ArrayList<>();
    /**
     * Row views parallel to the entry lists: index i here is the row for index i in the matching
     * entry list. Rows are appended right after their entries and the delete helpers remove the
     * same index from both lists, which keeps them aligned. Hide_element and Show_element walk
     * these lists to reach each row's buttons.
     */
    ArrayList<View> List_view_formation = new ArrayList<>();
    ArrayList<View> List_view_experience = new ArrayList<>();
    ArrayList<View> List_view_competence = new ArrayList<>();
    /**
     * Flags shared by whichever input dialog is open. Each text watcher sets its own flag from
     * whether its field is empty, and the positive button is enabled only when every flag that
     * dialog checks is true. Single-field dialogs use field1Filled only, and the four-field entry
     * dialogs use all four. Edit dialogs set their flags to true up front because their fields
     * open filled, and confirm handlers set them back to false for the next dialog.
     */
    boolean field1Filled;
    boolean field2Filled;
    boolean field3Filled;
    boolean field4Filled = false;
    /**
     * Folder and file name of the last exported PDF. The export button sets them and the open
     * button joins them with "/" to rebuild the full path.
     */
    String path_pdf;
    String name_pdf;
    /**
     * True while the edit controls are showing. The toggle button flips it, and export is enabled
     * only while it is false.
     */
    boolean viewMode = true;
    /**
     * Database id of this CV, with 0 meaning not saved yet. A positive value makes entry add, edit
     * and delete write to the database at once, and makes the save button update the existing row
     * instead of inserting a new one.
     */
    int CV_ID;
    boolean name_set = false;
    /**
     * Which screen opened this one, read from the extras. onBackPressed returns to List_Model when
     * it equals "list" and to All_saved otherwise.
     */
    String from;
    /**
     * Name given to a new CV in the save dialog. It is passed to cv_obj on both insert and update.
     */
    String Name_Model = "CV_";
    /**
     * Language choice from the extras: 1 selects English and any other value French. It is stored
     * with the cv row on save.
     */
    int nbr_lang = 1;
    /**
     * The layout number stored in the cv row's model column; Model_2 .. Model_12 set their own.
     */
    int nbr_model = 1;
    /**
     * Consent form built by requestConsent. showForm displays it once the SDK reports it loaded.
     */
    private ConsentForm form;
    /**
     * Banner view that the ad helpers load requests into. ADS only changes its visibility and
     * never loads an ad.
     */
    private AdView mAdView;

    /**
     * Sets up the screen in a fixed order: content view, consent check, extras and database load,
     * locale, label text, and then fonts and click handlers. The layout is inflated before the
     * locale changes. update_text therefore rewrites the fixed labels with getString afterwards,
     * so that they appear in the chosen language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_1);

        try {
            // getSupportActionBar returns null when the theme has no action bar. The empty catch
            // absorbs that case, so the screen simply has no bar to hide.
            ActionBar actionBar = getSupportActionBar();
            actionBar.hide();
        } catch (Exception e1) {
        }
        try {

            // Only starts an asynchronous consent lookup. The ad is loaded later from the lookup's
            // callback, and any exception thrown while starting it is shown as a toast.
            checkForConsent();

        } catch (Exception et) {
            Toast.makeText(this, "" + et.getMessage(), Toast.LENGTH_SHORT).show();
        }
        try {
            String lang = "en";
            // Three extras are read: "from", "lang" and "id". getInt returns 0 for a missing key,
            // so a missing "lang" selects French and stores 0 in nbr_lang, and a missing "id"
            // leaves an unsaved CV with empty sections.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                from = b.getString("from");
                nbr_lang = b.getInt("lang");
                if (nbr_lang == 1) {
                    lang = "en";
                } else {
                    lang = "fr";
                }

                CV_ID = b.getInt("id");
                // Only a saved CV has rows to load. The three entry lists and their row views are
                // built first, then the header text. An exception anywhere in this try skips the
                // rest of the block, including changeLocale and update_text.
                if (CV_ID > 0) {
                    Get_All_Formation(CV_ID);
                    Get_All_Experience(CV_ID);
                    Get_All_Competence(CV_ID);
                    Get_CV_information(CV_ID);

                }
            }
            // Must come after CV_ID is assigned, because update_text writes placeholder header
            // text only when CV_ID is 0. It must also follow changeLocale, so that each getString
            // inside update_text returns the chosen language.
            changeLocale(lang);
            update_text();
        } catch (Exception e1) {
        }


        // Handles for the bottom buttons, the header edit buttons and the export result panel.
        // They are final so that the listeners below can capture them.
        final Button btn_openfolder = (Button) findViewById(R.id.button7);
        final Button btn5 = (Button) findViewById(R.id.button5);
        final Button btn6 = (Button) findViewById(R.id.button6);
        final Button btn4 = (Button) findViewById(R.id.button4);
        final Button btn8 = (Button) findViewById(R.id.button8);
        final ImageButton add_formation = (ImageButton) findViewById(R.id.add_formation_m1);
        final ImageButton add_exp = (ImageButton) findViewById(R.id.add_exp_m1);
        final ImageButton add_comp = (ImageButton) findViewById(R.id.add_comp_m1);
        final ImageButton edit_name = (ImageButton) findViewById(R.id.edit_name);
        final ImageButton edit_job = (ImageButton) findViewById(R.id.edit_job);
        final ImageButton edit_adre = (ImageButton) findViewById(R.id.imageButton3);
        final ImageButton edit_phon = (ImageButton) findViewById(R.id.imageButton4);
        final ImageButton edit_mail = (ImageButton) findViewById(R.id.imageButton5);
        final LinearLayout ln = (LinearLayout) findViewById(R.id.Save_folder);
        final TextView txt_pth = (TextView) findViewById(R.id.textView8);
        final TextView txt_name = (TextView) findViewById(R.id.textView30);
        // Export stays disabled until the toggle switches to preview, so a PDF is never drawn with
        // edit buttons on the page.
        btn5.setEnabled(false);
        Set_Font();
        // The three add buttons each open the entry dialog for their section. The five header
        // buttons below each open a single-field dialog for one header text.
        add_formation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_formation();
            }
        });
        add_exp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_experience();
            }
        });
        add_comp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_competence();
            }
        });
        edit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Name();
            }
        });
        edit_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Job();
            }
        });
        edit_adre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_Adress();
            }
        });
        edit_phon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_phone();
            }
        });
        edit_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update_mail();
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show_Information();
            }
        });
        // Toggles between edit mode and preview. Entering preview hides every edit control,
        // collapses empty sections and enables export, so the exported bitmap holds only CV
        // content. Leaving preview restores the controls, shows all sections, disables export
        // again and hides the export result panel.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewMode) {
                    btn4.setText(getString(R.string.txt_edit));
                    Drawable top_edit = getResources().getDrawable(R.drawable.ic_editpdf);
                    btn4.setCompoundDrawablesWithIntrinsicBounds(null, top_edit, null, null);
                    Hide_element();
                    btn5.setEnabled(true);
                    Drawable top_pdf = getResources().getDrawable(R.drawable.ic_pdff);
                    btn5.setCompoundDrawablesWithIntrinsicBounds(null, top_pdf, null, null);
                    viewMode = false;
                    // The argument here is the new display state for set_mode_view, not the field
                    // value just set: true collapses the sections that have no entries.
                    set_mode_view(true);

                } else {
                    btn4.setText(getString(R.string.txt_vu));
                    Drawable top_vu = getResources().getDrawable(R.drawable.ic_displayy);
                    btn4.setCompoundDrawablesWithIntrinsicBounds(null, top_vu, null, null);
                    Show_element();
                    btn5.setEnabled(false);
                    Drawable top_pdf = getResources().getDrawable(R.drawable.ic_pdff2);
                    btn5.setCompoundDrawablesWithIntrinsicBounds(null, top_pdf, null, null);
                    ln.setVisibility(View.GONE);
                    viewMode = true;
                    set_mode_view(false);
                }

            }
        });


        // Export. The content layout is drawn at its laid-out pixel size into a JPEG, wrapped in a
        // PDF, and the PDF's folder and name are shown in the result panel. A width or height of
        // zero makes Bitmap.createBitmap throw an IllegalArgumentException, and the catch below
        // turns that into a toast.
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayout my_content = (LinearLayout) findViewById(R.id.Content_Model);
                    int H = my_content.getHeight();
                    int W = my_content.getWidth();

                    // saveBitMap returns null when the picture folder cannot be created.
                    // create_pdf_f then fails inside its own try on that null and also returns
                    // null.
                    File file = saveBitMap(Model_1.this, my_content, W, H);
                    File r = create_pdf_f(file);
                    // The JPEG only feeds the PDF. It is deleted once the PDF has been written, or
                    // has failed, so that only the PDF stays on disk.
                    file.delete();
                    // The folder and file name are kept so that the open button can rebuild the
                    // path of the last exported PDF. A failed PDF (null) stops here, before the
                    // panel shows it.
                    path_pdf = r.getParent();
                    name_pdf = r.getName();
                    txt_pth.setText(path_pdf);
                    txt_name.setText(name_pdf);
                    ln.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Toast.makeText(Model_1.this, "Err 1: \n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        // Save. With CV_ID 0 it asks for a name and inserts a new cv row followed by every
        // in-memory entry. Otherwise it overwrites the existing cv row with the current header
        // text. For a saved CV the entries need nothing here, because each add, edit and delete
        // has already written them.
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TextView t_n = (TextView) findViewById(R.id.textView5);
                final TextView t_j = (TextView) findViewById(R.id.text_job);
                final TextView t_ad = (TextView) findViewById(R.id.textView12);
                final TextView t_tel = (TextView) findViewById(R.id.textView15);
                final TextView t_mail = (TextView) findViewById(R.id.textView16);
                if (CV_ID == 0) {
                    LayoutInflater factory = LayoutInflater.from(Model_1.this);
                    final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

                    final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
                    adb.setView(alertDialogView);
                    adb.setTitle(getString(R.string.nam_model));
                    adb.setIcon(R.drawable.ic_edit);
                    final EditText edit_model = (EditText) alertDialogView.findViewById(R.id.editText9);
                    edit_model.setHint(getString(R.string.hint_model));
                    adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Name_Model = edit_model.getText().toString();
                            DBConnection bd = new DBConnection(Model_1.this);
                            ArrayList<cv_obj> li = bd.get_all_cv();
                            // The new id is one past the highest id among all stored cv rows, for
                            // example 4 when the highest stored id is 3.
                            int id = get_prochaine_id(li);

                            cv_obj obj = new cv_obj(id, nbr_model, Name_Model, nbr_lang, t_n.getText().toString()
                                    , t_j.getText().toString(), t_ad.getText().toString(), t_tel.getText().toString()
                                    , t_mail.getText().toString(), "", "", 1, 1, 1);
                            bd.add_cv(obj);
                            // From here on CV_ID is positive. Later entry changes go straight to
                            // the database, and a second press of save takes the update branch
                            // instead of inserting again.
                            CV_ID = id;
                            // Inserts every entry collected so far under the new id. Entries added
                            // after this are written one at a time by their own dialogs.
                            ADD_All_Formation(id);
                            ADD_All_Experience(id);
                            ADD_All_Competence(id);
                            // Clears the shared flag so the next dialog starts from an empty
                            // state.
                            field1Filled = false;
                            Toast.makeText(Model_1.this, getString(R.string.msg_addd), Toast.LENGTH_SHORT).show();
                        }
                    });
                    adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    final AlertDialog dialog = adb.create();
                    dialog.show();

                    // The name field starts empty, so confirm stays disabled until the watcher
                    // sees text. getButton returns the button only once the dialog has been shown,
                    // which is why this line follows show().
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

                    edit_model.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (!TextUtils.isEmpty(s)) {
                                field1Filled = true;
                            } else {
                                field1Filled = false;
                            }
                            if (field1Filled) {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                            } else {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            }
                        }
                    });
                } else {
                    // Builds the full row from the visible header text and overwrites the stored
                    // cv with the same id.
                    cv_obj obj = new cv_obj(CV_ID, nbr_model, Name_Model, nbr_lang, t_n.getText().toString()
                            , t_j.getText().toString(), t_ad.getText().toString(), t_tel.getText().toString()
                            , t_mail.getText().toString(), "", "", 1, 1, 1);
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.update_cv(obj);
                    Toast.makeText(Model_1.this, getString(R.string.msg_addd), Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Opens the last exported PDF through an app chooser, rebuilding its path from path_pdf
        // and name_pdf. The Uri is a file Uri with the PDF MIME type.
        btn_openfolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File r = new File(path_pdf + "/" + name_pdf);
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(r), "application/pdf");
                Intent intent = Intent.createChooser(target, "Open File");
                startActivity(intent);
            }
        });
    }

    /**
     * Back never calls super here; it starts the target screen instead. A new CV (CV_ID 0) with at
     * least one entry in any section asks for confirmation first, because those entries exist only
     * in memory. Header text alone does not trigger the question.
     */
    @Override
    public void onBackPressed() {
        if (CV_ID == 0 && (List_formation.size() != 0 || List_competence.size() != 0 || List_experience.size() != 0)) {
            android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(this);
            b.setMessage(getString(R.string.msg_retourn))
                    .setTitle(getString(R.string.msg_ttt))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Model_1.this, List_Model.class);
                            startActivity(intent);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            })
                    .show();
        } else {
            // With nothing unsaved, returns to the screen named by the "from" extra: List_Model
            // for "list", All_saved for any other value.
            if (from.equals("list")) {
                Intent intent = new Intent(Model_1.this, List_Model.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Model_1.this, All_saved.class);
                startActivity(intent);
            }


        }

    }

    /**
     * onStart, onResume and onRestart all re-check connectivity, so the banner appears or
     * disappears whenever the user comes back to the screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        ADS();
    }

    @Override
    public void onResume() {
        super.onResume();

        ADS();
    }

    @Override
    public void onStart() {
        super.onStart();

        ADS();
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED; other network
     * types are not checked. Because && binds tighter than ||, the condition below reads as
     * (mobile present and connected) or (Wi-Fi present and connected).
     */
    public boolean iscon() {
        boolean con;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A device without a mobile or Wi-Fi radio has no network info for that type.
        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED || wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
            con = true;
        } else {
            con = false;
        }
        return con;
    }

    /**
     * Only shows or hides the banner. Loading an ad is left to the consent callbacks, so a banner
     * made visible before consent resolves has no ad yet.
     */
    public void ADS() {
        AdView m = (AdView) findViewById(R.id.adView);
        if (iscon()) {
            m.setVisibility(View.VISIBLE);
        } else {
            m.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the education list with the rows stored for the given CV and appends a row view for
     * each, in the order DBConnection returns them. Each row view takes the tag of its entry, and
     * that tag later finds the entry again for edit and delete.
     */
    public void Get_All_Formation(int ID) {
        List_formation = new ArrayList<>();
        DBConnection bd = new DBConnection(Model_1.this);
        List_formation = bd.get_all_formation(ID);
        for (int i = 0; i < List_formation.size(); i++) {
            add_view_formation(List_formation.get(i));
        }
    }

    /**
     * Same loading as Get_All_Formation, for experience entries and the Experience container.
     */
    public void Get_All_Experience(int ID) {
        List_experience = new ArrayList<>();
        DBConnection bd = new DBConnection(Model_1.this);
        List_experience = bd.get_all_experience(ID);
        for (int i = 0; i < List_experience.size(); i++) {
            add_view_experience(List_experience.get(i));
        }
    }

    /**
     * Same loading as Get_All_Formation, for skill entries and the Competences container.
     */
    public void Get_All_Competence(int ID) {
        List_competence = new ArrayList<>();
        DBConnection bd = new DBConnection(Model_1.this);
        List_competence = bd.get_all_competence(ID);
        for (int i = 0; i < List_competence.size(); i++) {
            add_view_competence(List_competence.get(i));
        }
    }

    /**
     * Reads the cv row for the id and copies its header fields onto the screen.
     */
    public void Get_CV_information(int ID) {
        DBConnection bd = new DBConnection(Model_1.this);
        cv_obj obj = bd.get_cv(ID);
        SET_DATA_HEADER(obj);
    }

    /**
     * Copies name, job, address, phone and e-mail from the cv object into the five header
     * TextViews. The section titles are left to update_text.
     */
    public void SET_DATA_HEADER(cv_obj obj) {
        final TextView t_n = (TextView) findViewById(R.id.textView5);
        final TextView t_j = (TextView) findViewById(R.id.text_job);
        final TextView t_ad = (TextView) findViewById(R.id.textView12);
        final TextView t_tel = (TextView) findViewById(R.id.textView15);
        final TextView t_mail = (TextView) findViewById(R.id.textView16);
        t_n.setText(obj.getPrenom_name());
        t_j.setText(obj.getJob());
        t_ad.setText(obj.getAdr());
        t_tel.setText(obj.getTel());
        t_mail.setText(obj.getEmail());


    }

    /**
     * Inserts each in-memory education entry under the given cv id, reusing one DBConnection. It
     * is called only right after a new cv row has been created.
     */
    public void ADD_All_Formation(int ID) {
        DBConnection bd = new DBConnection(Model_1.this);
        for (int i = 0; i < List_formation.size(); i++) {
            bd.addd_formation(List_formation.get(i), ID);
        }
    }

    /**
     * Same bulk insert as ADD_All_Formation, for experience entries.
     */
    public void ADD_All_Experience(int ID) {
        DBConnection bd = new DBConnection(Model_1.this);
        for (int i = 0; i < List_experience.size(); i++) {
            bd.addd_experience(List_experience.get(i), ID);
        }

    }

    /**
     * Same bulk insert as ADD_All_Formation, for skill entries.
     */
    public void ADD_All_Competence(int ID) {
        DBConnection bd = new DBConnection(Model_1.this);
        for (int i = 0; i < List_competence.size(); i++) {
            bd.addd_competence(List_competence.get(i), ID);
        }

    }

    /**
     * Returns one more than the largest id in the list. The whole list is scanned because it need
     * not be sorted. For example, ids 2, 5 and 3 give 6, and an empty list gives 1.
     */
    public int get_prochaine_id(ArrayList<cv_obj> li) {
        int id = 0;
        for (int i = 0; i < li.size(); i++) {
            if (li.get(i).getId() > id) {
                id = li.get(i).getId();
            }
        }
        id = id + 1;
        return id;
    }

    /**
     * Edit dialog for the header name, prefilled with the current text. Confirm writes the text
     * back trimmed and upper-cased, so " ab cd " becomes "AB CD". The change stays only on screen
     * until the save button stores it.
     */
    public void Update_Name() {


        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_name));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_N = (EditText) alertDialogView.findViewById(R.id.editText9);
        final TextView txt_name = (TextView) findViewById(R.id.textView5);
        edit_N.setText("" + txt_name.getText().toString());
        edit_N.setHint(getString(R.string.txt_name));
        // The field opens filled, so the flag starts true and confirm starts enabled. The watcher
        // below disables confirm if the text is cleared.
        field1Filled = true;
        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt_name.setText(edit_N.getText().toString().trim().toUpperCase());
                field1Filled = false;
            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();
        edit_N.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Edit dialog for the job title. Confirm stores the text lower-cased and trimmed, so " Chef "
     * becomes "chef". No watcher is attached here, so confirm stays enabled whatever the field
     * holds.
     */
    public void Update_Job() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_job));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_j = (EditText) alertDialogView.findViewById(R.id.editText9);
        final TextView txt_j = (TextView) findViewById(R.id.text_job);
        edit_j.setText("" + txt_j.getText().toString());
        edit_j.setHint(getString(R.string.txt_job));
        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt_j.setText(edit_j.getText().toString().toLowerCase().trim());
            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();

    }

    /**
     * Edit dialog for the address. The text is written back exactly as typed, and confirm is
     * disabled while the field is empty.
     */
    public void Update_Adress() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_adr));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_A = (EditText) alertDialogView.findViewById(R.id.editText9);
        final TextView txt_A = (TextView) findViewById(R.id.textView12);
        edit_A.setText("" + txt_A.getText().toString());
        field1Filled = true;
        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt_A.setText(edit_A.getText().toString());
                field1Filled = false;
            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();
        edit_A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Same flow as Update_Adress, for the phone number. The input type switches the keyboard to
     * the phone keypad.
     */
    public void Update_phone() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_phon));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_ph = (EditText) alertDialogView.findViewById(R.id.editText9);
        final TextView txt_ph = (TextView) findViewById(R.id.textView15);
        edit_ph.setText("" + txt_ph.getText().toString());
        edit_ph.setInputType(InputType.TYPE_CLASS_PHONE);
        field1Filled = true;

        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt_ph.setText(edit_ph.getText().toString());
                field1Filled = false;
            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();
        edit_ph.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Same flow as Update_Adress, for the e-mail. The prefill is trimmed, but the confirmed text
     * is stored as typed.
     */
    public void Update_mail() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_mail));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_m = (EditText) alertDialogView.findViewById(R.id.editText9);
        final TextView txt_m = (TextView) findViewById(R.id.textView16);
        edit_m.setText("" + txt_m.getText().toString().trim());
        field1Filled = true;

        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txt_m.setText(edit_m.getText().toString());
                field1Filled = false;
            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();
        edit_m.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Dialog for a new education entry. Its four fields are passed to formation_m1 in the order
     * De, A, Univ, Diplom. On confirm the entry gets the next tag, is appended to List_formation,
     * gets a row view, and is written to the database when the CV is already saved.
     */
    public void add_formation() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_fo, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_add_formation));
        adb.setIcon(R.drawable.ic_add);
        final EditText edit_De = (EditText) alertDialogView.findViewById(R.id.editText);
        final EditText edit_A = (EditText) alertDialogView.findViewById(R.id.editText2);
        final EditText edit_Univ = (EditText) alertDialogView.findViewById(R.id.editText3);
        final EditText edit_Diplom = (EditText) alertDialogView.findViewById(R.id.editText4);
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String De = edit_De.getText().toString();
                String A = edit_A.getText().toString();
                String Univ = edit_Univ.getText().toString();
                String Diplom = edit_Diplom.getText().toString();
                // The tag is one more than the last entry's, for example 3 when the last one has
                // tag 2, so no remaining entry holds it after a delete. It is the key used by the
                // row buttons for edit and delete.
                int tag = List_formation.isEmpty() ? 1 : List_formation.get(List_formation.size() - 1).getTag() + 1;
                formation_m1 formation = new formation_m1(De, A, Univ, Diplom, tag);
                List_formation.add(formation);
                add_view_formation(formation);
                if (CV_ID > 0) {
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.addd_formation(formation, CV_ID);
                }
                // Clears all four shared flags so that the next dialog does not start from this
                // one's state.
                field1Filled = false;
                field2Filled = false;
                field3Filled = false;
                field4Filled = false;

            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();

        // Starts disabled because all four fields are empty. getButton works only after show(), so
        // this must follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        // Each of the four watchers sets only its own flag, but the button state always depends on
        // all four. For example, three filled fields and an empty fourth still leave confirm
        // disabled.
        edit_De.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field2Filled = true;
                } else {
                    field2Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_Univ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field3Filled = true;
                } else {
                    field3Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_Diplom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field4Filled = true;
                } else {
                    field4Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
    }

    /**
     * Builds the row view for one education entry, wires its edit and delete buttons, and appends
     * it to the Formation container and to List_view_formation. Both fonts are loaded from assets
     * again for every row. The three TextViews show De and A joined by " - ", then Univ, then
     * Diplom.
     */
    public void add_view_formation(formation_m1 obj) {
        LinearLayout parent_formation = (LinearLayout) findViewById(R.id.Formation);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.item_fo_m1, null);
        // The row carries its own item's tag. Edit and delete match this value against
        // formation_m1.getTag().
        rowView.setTag(obj.getTag());
        final TextView T1 = (TextView) rowView.findViewById(R.id.textView3);
        final TextView T2 = (TextView) rowView.findViewById(R.id.textView4);
        final TextView T3 = (TextView) rowView.findViewById(R.id.textView19);
        final ImageButton btn_sup = (ImageButton) rowView.findViewById(R.id.sup_formation);
        final ImageButton btn_edt = (ImageButton) rowView.findViewById(R.id.edit_formation);
        Typeface face = Typeface.createFromAsset(getAssets(), "calibri.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "calibrib.TTF");
        T1.setTypeface(face2);
        T2.setTypeface(face2);
        T3.setTypeface(face);

        // Edit climbs three parents from the clicked button to reach the row view and reads the
        // tag it carries, then opens the edit dialog for the entry with that tag. The cast to int
        // works only if that third ancestor is the tagged row. Any failure is reported as a toast.
        btn_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    View xxx = (View) xx.getParent();
                    int tag_xxx = (int) xxx.getTag();

                    Update_Formation(get_item_formation_bytag(tag_xxx), tag_xxx, rowView);

                } catch (Exception ex) {
                    Toast.makeText(Model_1.this, "Err \n " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        // Delete asks for confirmation first, with the entry's tag appended to the message. The
        // row view and its tag are captured as finals for the positive handler.
        btn_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final LinearLayout parent = (LinearLayout) findViewById(R.id.Formation);
                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    final View xxx = (View) xx.getParent();
                    final int tag_xxx = (int) xxx.getTag();

                    AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
                    adb.setMessage(getString(R.string.txt_alert_sup) + tag_xxx);
                    adb.setTitle(getString(R.string.txt_sup_formation));
                    adb.setIcon(R.drawable.ic_delete);
                    adb.setPositiveButton(getString(R.string.oui), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // For a saved CV, the database delete looks up the entry by tag and
                            // uses its id. This lookup must run before delet_item_list_formation
                            // removes the entry from the list, otherwise nothing would be found.
                            parent.removeView(xxx);
                            if (CV_ID > 0) {
                                DBConnection bd = new DBConnection(Model_1.this);
                                bd.delete_formation(get_item_formation_bytag(tag_xxx).id);
                            }
                            delet_item_list_formation(tag_xxx);
                        }
                    });
                    adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    adb.show();

                } catch (Exception Et) {
                    Toast.makeText(Model_1.this, "Err : " + Et.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        T1.setText(obj.getDe() + " - " + obj.getA());
        T2.setText(obj.getUniv());
        T3.setText(obj.getDiplom());
        // Adding at index getChildCount() places the row after every existing child, so rows
        // appear in the same order as the list.
        parent_formation.addView(rowView, parent_formation.getChildCount());
        List_view_formation.add(rowView);
    }

    /**
     * Edit dialog for an existing education entry, prefilled from obj, with all four flags set to
     * true because the fields open filled. Confirm updates the in-memory entry found by tag and
     * rewrites the three TextViews of the given row. For a saved CV it also updates the database
     * row whose id the list entry holds.
     */
    public void Update_Formation(formation_m1 obj, final int tag, final View rowView) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_fo, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_updat_formation));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_De = (EditText) alertDialogView.findViewById(R.id.editText);
        final EditText edit_A = (EditText) alertDialogView.findViewById(R.id.editText2);
        final EditText edit_Univ = (EditText) alertDialogView.findViewById(R.id.editText3);
        final EditText edit_Diplom = (EditText) alertDialogView.findViewById(R.id.editText4);
        edit_De.setText("" + obj.getDe());
        edit_A.setText("" + obj.getA());
        edit_Univ.setText("" + obj.getUniv());
        edit_Diplom.setText("" + obj.getDiplom());
        field1Filled = true;
        field2Filled = true;
        field3Filled = true;
        field4Filled = true;
        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String De = edit_De.getText().toString();
                final String A = edit_A.getText().toString();
                final String Univ = edit_Univ.getText().toString();
                final String Diplom = edit_Diplom.getText().toString();
                // The list entry is updated in place, so the lookup by tag further down returns
                // the same object, now holding the new text; its id selects the database row.
                update_item_formation(tag, De, A, Univ, Diplom);

                final TextView T1 = (TextView) rowView.findViewById(R.id.textView3);
                final TextView T2 = (TextView) rowView.findViewById(R.id.textView4);
                final TextView T3 = (TextView) rowView.findViewById(R.id.textView19);

                T1.setText(De + " - " + A);
                T2.setText(Univ);
                T3.setText(Diplom);
                if (CV_ID > 0) {
                    formation_m1 formation = new formation_m1(De, A, Univ, Diplom, tag);
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.update_formation(formation, get_item_formation_bytag(tag).id);
                }
                field1Filled = false;
                field2Filled = false;
                field3Filled = false;
                field4Filled = false;

            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();
        // Same watcher scheme as in add_formation: each watcher updates only its own flag and
        // re-checks all four. Clearing any one field disables confirm.
        edit_De.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field2Filled = true;
                } else {
                    field2Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_Univ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field3Filled = true;
                } else {
                    field3Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_Diplom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field4Filled = true;
                } else {
                    field4Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Removes the entry with this tag and the row view at the same index, relying on both lists
     * being kept in the same order. The row view itself is removed from the layout by the caller
     * before this runs.
     */
    public void delet_item_list_formation(int tag) {
        for (int i = 0; i < List_formation.size(); i++) {
            if (List_formation.get(i).getTag() == tag) {
                List_formation.remove(i);
                List_view_formation.remove(i);

            }
        }
    }

    /**
     * Overwrites all four text fields of each entry with this tag in place. The entry object stays
     * the same, so its id and tag are unchanged.
     */
    public void update_item_formation(int tag, String De, String A, String univ, String diplom) {
        for (int i = 0; i < List_formation.size(); i++) {
            if (List_formation.get(i).getTag() == tag) {
                List_formation.get(i).setA(A);
                List_formation.get(i).setDe(De);
                List_formation.get(i).setUniv(univ);
                List_formation.get(i).setDiplom(diplom);
            }
        }
    }

    /**
     * Returns the first entry whose tag matches, or null when none does.
     */
    public formation_m1 get_item_formation_bytag(int tag) {
        formation_m1 formation = null;
        for (int i = 0; i < List_formation.size(); i++) {
            if (List_formation.get(i).getTag() == tag) {
                formation = List_formation.get(i);
                break;
            }
        }
        return formation;
    }

    /**
     * Same flow as add_formation for an experience entry. The fields are passed to experience_m1
     * in the order De, A, entr, fct, and the row goes into the Experience container.
     */
    public void add_experience() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_exp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_add_exp));
        adb.setIcon(R.drawable.ic_add);
        final EditText edit_De = (EditText) alertDialogView.findViewById(R.id.editText5);
        final EditText edit_A = (EditText) alertDialogView.findViewById(R.id.editText6);
        final EditText edit_entr = (EditText) alertDialogView.findViewById(R.id.editText7);
        final EditText edit_fct = (EditText) alertDialogView.findViewById(R.id.editText8);
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String De = edit_De.getText().toString();
                String A = edit_A.getText().toString();
                String entr = edit_entr.getText().toString();
                String fct = edit_fct.getText().toString();
                // Same numbering as formations: one more than the last entry's tag, used by the
                // row buttons for edit and delete.
                int tag = List_experience.isEmpty() ? 1 : List_experience.get(List_experience.size() - 1).getTag() + 1;
                // The entry is appended before its row view is built, so index i of both
                // experience lists keeps referring to the same entry.
                experience_m1 exp = new experience_m1(De, A, entr, fct, tag);
                List_experience.add(exp);
                add_view_experience(exp);
                if (CV_ID > 0) {
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.addd_experience(exp, CV_ID);
                }
                field1Filled = false;
                field2Filled = false;
                field3Filled = false;
                field4Filled = false;

            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();

        // Starts disabled; the four watchers below enable it only when all four fields hold text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        edit_De.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field2Filled = true;
                } else {
                    field2Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_entr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field3Filled = true;
                } else {
                    field3Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_fct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field4Filled = true;
                } else {
                    field4Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
    }

    /**
     * Same row building as add_view_formation, for an experience row in the Experience container.
     * Its TextViews show De and A joined by " - ", then entr, then fct.
     */
    public void add_view_experience(experience_m1 obj) {
        LinearLayout parent_experience = (LinearLayout) findViewById(R.id.Experience);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.item_exp_m1, null);
        rowView.setTag(obj.getTag());
        final TextView T1 = (TextView) rowView.findViewById(R.id.textView9);
        final TextView T2 = (TextView) rowView.findViewById(R.id.textView20);
        final TextView T3 = (TextView) rowView.findViewById(R.id.textView7);
        final ImageButton btn_sup = (ImageButton) rowView.findViewById(R.id.sup_exp);
        final ImageButton btn_edt = (ImageButton) rowView.findViewById(R.id.edit_exp);
        Typeface face = Typeface.createFromAsset(getAssets(), "calibri.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "calibrib.TTF");
        T1.setTypeface(face2);
        T2.setTypeface(face2);
        T3.setTypeface(face);


        // Same three-level climb as the education row: the button's third ancestor must be the
        // tagged row view for the tag cast to work.
        btn_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    View xxx = (View) xx.getParent();
                    int tag_xxx = (int) xxx.getTag();

                    Update_exp(get_item_experience_bytag(tag_xxx), tag_xxx, rowView);

                } catch (Exception ex) {
                    Toast.makeText(Model_1.this, "Err \n " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final LinearLayout parent = (LinearLayout) findViewById(R.id.Experience);
                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    final View xxx = (View) xx.getParent();
                    final int tag_xxx = (int) xxx.getTag();

                    AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
                    adb.setMessage(getString(R.string.txt_alert_exp) + tag_xxx);
                    adb.setTitle(getString(R.string.txt_sup_exp));
                    adb.setIcon(R.drawable.ic_delete);
                    adb.setPositiveButton(getString(R.string.oui), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The row view is removed from the layout first. The database lookup
                            // by tag then runs before the list removal below, which it depends on.
                            parent.removeView(xxx);
                            if (CV_ID > 0) {
                                DBConnection bd = new DBConnection(Model_1.this);
                                bd.delete_experience(get_item_experience_bytag(tag_xxx).id);
                            }
                            delet_item_list_experience(tag_xxx);
                        }
                    });
                    adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    adb.show();

                } catch (Exception Et) {
                    Toast.makeText(Model_1.this, "Err : " + Et.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        T1.setText(obj.getDe() + " - " + obj.getA());
        T2.setText(obj.getEntr());
        T3.setText(obj.getFct());
        parent_experience.addView(rowView, parent_experience.getChildCount());
        List_view_experience.add(rowView);
    }

    /**
     * Same flow as Update_Formation for an experience entry. The list entry is updated first so
     * that the later lookup by tag yields the id of the database row to update.
     */
    public void Update_exp(experience_m1 obj, final int tag, final View rowView) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_exp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_updat_exp));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_De = (EditText) alertDialogView.findViewById(R.id.editText5);
        final EditText edit_A = (EditText) alertDialogView.findViewById(R.id.editText6);
        final EditText edit_entr = (EditText) alertDialogView.findViewById(R.id.editText7);
        final EditText edit_fct = (EditText) alertDialogView.findViewById(R.id.editText8);
        edit_De.setText("" + obj.getDe());
        edit_A.setText("" + obj.getA());
        edit_entr.setText("" + obj.getEntr());
        edit_fct.setText("" + obj.getFct());
        field1Filled = true;
        field2Filled = true;
        field3Filled = true;
        field4Filled = true;

        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String De = edit_De.getText().toString();
                String A = edit_A.getText().toString();
                String entr = edit_entr.getText().toString();
                String fct = edit_fct.getText().toString();
                update_item_experience(tag, De, A, entr, fct);
                TextView T1 = (TextView) rowView.findViewById(R.id.textView9);
                TextView T2 = (TextView) rowView.findViewById(R.id.textView20);
                TextView T3 = (TextView) rowView.findViewById(R.id.textView7);
                T1.setText(De + " - " + A);
                T2.setText(entr);
                T3.setText(fct);
                if (CV_ID > 0) {
                    experience_m1 experience = new experience_m1(De, A, entr, fct, tag);
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.update_experience(experience, get_item_experience_bytag(tag).id);
                }
                field1Filled = false;
                field2Filled = false;
                field3Filled = false;
                field4Filled = false;

            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();

        edit_De.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_A.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field2Filled = true;
                } else {
                    field2Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_entr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field3Filled = true;
                } else {
                    field3Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });
        edit_fct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field4Filled = true;
                } else {
                    field4Filled = false;
                }
                if (field1Filled && field2Filled && field3Filled && field4Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Removes the experience entry with this tag and the row view at the same index from
     * List_view_experience.
     */
    public void delet_item_list_experience(int tag) {
        for (int i = 0; i < List_experience.size(); i++) {
            if (List_experience.get(i).getTag() == tag) {
                List_experience.remove(i);
                List_view_experience.remove(i);
            }
        }
    }

    /**
     * Overwrites the four text fields of each experience entry with this tag, keeping its id and
     * tag.
     */
    public void update_item_experience(int tag, String De, String A, String entr, String fct) {
        for (int i = 0; i < List_experience.size(); i++) {
            if (List_experience.get(i).getTag() == tag) {
                List_experience.get(i).setDe(De);
                List_experience.get(i).setA(A);
                List_experience.get(i).setEntr(entr);
                List_experience.get(i).setFct(fct);

            }
        }

    }

    /**
     * Returns the first experience entry with this tag, or null when none matches.
     */
    public experience_m1 get_item_experience_bytag(int tag) {
        experience_m1 exp = null;
        for (int i = 0; i < List_experience.size(); i++) {
            if (List_experience.get(i).getTag() == tag) {
                exp = List_experience.get(i);
                break;
            }
        }

        return exp;
    }

    /**
     * Dialog for a new skill with a single field. Confirm is enabled only while that field holds
     * text, and the text is stored exactly as typed. The tag, list, row and database steps follow
     * the same order as add_formation.
     */
    public void add_competence() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.ajouter_comp));
        adb.setIcon(R.drawable.ic_add);
        final EditText edit_comp = (EditText) alertDialogView.findViewById(R.id.editText9);
        edit_comp.setHint(getString(R.string.comp_val));
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String cmp = edit_comp.getText().toString();
                // Same numbering as formations: one more than the last entry's tag.
                int tag = List_competence.isEmpty() ? 1 : List_competence.get(List_competence.size() - 1).getTag() + 1;
                competence_m1 competence = new competence_m1(cmp, tag);
                List_competence.add(competence);
                add_view_competence(competence);
                if (CV_ID > 0) {
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.addd_competence(competence, CV_ID);
                }
                field1Filled = false;


            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();

        // Starts disabled because the field is empty; the watcher below enables it as soon as the
        // field holds text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);

        edit_comp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });

    }

    /**
     * Same row building as add_view_formation, for a one-line skill row in the Competences
     * container, using only the calibri font.
     */
    public void add_view_competence(competence_m1 obj) {
        LinearLayout parent_competence = (LinearLayout) findViewById(R.id.Competences);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.item_comp_m1, null);
        rowView.setTag(obj.getTag());
        final TextView T1 = (TextView) rowView.findViewById(R.id.text_comp);
        final ImageButton btn_sup = (ImageButton) rowView.findViewById(R.id.sup_comp);
        final ImageButton btn_edt = (ImageButton) rowView.findViewById(R.id.edit_comp);
        Typeface face = Typeface.createFromAsset(getAssets(), "calibri.ttf");
        T1.setTypeface(face);

        // Same three-level climb to the tagged row view as the other sections, followed by the
        // skill edit dialog.
        btn_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    View xxx = (View) xx.getParent();
                    int tag_xxx = (int) xxx.getTag();

                    Update_competence(get_item_competence_bytag(tag_xxx), tag_xxx, rowView);

                } catch (Exception ex) {
                    Toast.makeText(Model_1.this, "Err \n " + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final LinearLayout parent = (LinearLayout) findViewById(R.id.Competences);
                    View x = (View) v.getParent();
                    View xx = (View) x.getParent();
                    final View xxx = (View) xx.getParent();
                    final int tag_xxx = (int) xxx.getTag();

                    AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
                    adb.setMessage(getString(R.string.alert_sup_comp) + tag_xxx);
                    adb.setTitle(getString(R.string.sup_comp));
                    adb.setIcon(R.drawable.ic_delete);
                    adb.setPositiveButton(getString(R.string.oui), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The row view is removed first. The database delete then looks up the
                            // entry's id before delet_item_list_competence drops it from the list.
                            parent.removeView(xxx);
                            if (CV_ID > 0) {
                                DBConnection bd = new DBConnection(Model_1.this);
                                bd.delete_competence(get_item_competence_bytag(tag_xxx).id);
                            }
                            delet_item_list_competence(tag_xxx);
                        }
                    });
                    adb.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    adb.show();

                } catch (Exception Et) {
                    Toast.makeText(Model_1.this, "Err : " + Et.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
        T1.setText(obj.getComp());
        parent_competence.addView(rowView, parent_competence.getChildCount());
        List_view_competence.add(rowView);
    }

    /**
     * Edit dialog for a skill. Confirm trims the text, updates the list entry, writes the database
     * row for a saved CV, and then updates the row's text.
     */
    public void Update_competence(competence_m1 obj, final int tag, final View rowView) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_m1_comp, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.txt_updat_comp));
        adb.setIcon(R.drawable.ic_edit);
        final EditText edit_comp = (EditText) alertDialogView.findViewById(R.id.editText9);
        edit_comp.setText("" + obj.getComp());
        field1Filled = true;

        adb.setPositiveButton(getString(R.string.txt_modifier), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String comp = edit_comp.getText().toString().trim();
                update_item_competence(tag, comp);
                final TextView T1 = (TextView) rowView.findViewById(R.id.text_comp);
                if (CV_ID > 0) {
                    // The database write uses the three-argument constructor carrying the tag. The
                    // row to update is chosen by the id of the list entry, which still holds that
                    // id after the in-memory update above.
                    competence_m1 competence = new competence_m1(comp, 0, tag);
                    DBConnection bd = new DBConnection(Model_1.this);
                    bd.update_competence(competence, get_item_competence_bytag(tag).id);
                }
                T1.setText(comp);
                field1Filled = false;

            }
        });
        adb.setNegativeButton(getString(R.string.txt_annuler), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = adb.create();
        dialog.show();


        edit_comp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    field1Filled = true;
                } else {
                    field1Filled = false;
                }
                if (field1Filled) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        });


    }

    /**
     * Removes the skill entry with this tag and the row view at the same index from
     * List_view_competence.
     */
    public void delet_item_list_competence(int tag) {
        for (int i = 0; i < List_competence.size(); i++) {
            if (List_competence.get(i).getTag() == tag) {
                List_competence.remove(i);
                List_view_competence.remove(i);
            }
        }
    }

    /**
     * Overwrites the text of each skill entry with this tag, keeping its id and tag.
     */
    public void update_item_competence(int tag, String cmp) {
        for (int i = 0; i < List_competence.size(); i++) {
            if (List_competence.get(i).getTag() == tag) {
                List_competence.get(i).setComp(cmp);

            }
        }
    }

    /**
     * Returns the first skill entry with this tag, or null when none matches.
     */
    public competence_m1 get_item_competence_bytag(int tag) {
        competence_m1 competence = null;
        for (int i = 0; i < List_competence.size(); i++) {
            if (List_competence.get(i).getTag() == tag) {
                competence = List_competence.get(i);
                break;
            }
        }

        return competence;
    }

    /**
     * Renders a view into a new ARGB bitmap of W by H pixels. The background drawable is painted
     * first, or plain white when there is none, and then the view draws itself on top. The white
     * fill matters because the bitmap is then saved as JPEG, which has no transparency.
     */
    private Bitmap getBitmapFromView(View view, int W, int H) {
        Bitmap returnedBitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the view as a JPEG at quality 100 into Pictures/cv_creator on shared external
     * storage, named after the current time in milliseconds plus ".jpg". It returns null only when
     * the folder is missing and cannot be created. After a write error it shows a toast and still
     * returns the File.
     */
    private File saveBitMap(Context context, View drawView, int W, int H) {
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cv_creator");
        File pictureFile = null;
        // A failed mkdirs only shows a toast. The exists check below then skips writing, and
        // pictureFile stays null.
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Toast.makeText(Model_1.this, " Err : \n " + getString(R.string.txt_no_rep), Toast.LENGTH_LONG).show();
            }
        }
        if (pictureFileDir.exists()) {
            String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
            pictureFile = new File(filename);
            Bitmap bitmap = getBitmapFromView(drawView, W, H);
            try {
                pictureFile.createNewFile();
                FileOutputStream oStream = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                oStream.flush();
                oStream.close();

            } catch (IOException e) {
                Toast.makeText(Model_1.this, " Err : \n" + e.getMessage(), Toast.LENGTH_LONG).show();

            }
        }
        return pictureFile;

    }

    /**
     * Builds a one-page A4 PDF in Documents/cv_creator holding the given image as the full page.
     * The file is named after the current time in milliseconds. Errors are shown as a toast; the
     * unfinished file is then deleted and null returned.
     */
    public File create_pdf_f(File pic) {

        // Same folder handling as saveBitMap, under Documents instead of Pictures.
        File pdfFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "cv_creator");
        File pdfFile = null;
        if (!pdfFileDir.exists()) {
            boolean isDirectoryCreated = pdfFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Toast.makeText(Model_1.this, " Err : \n " + getString(R.string.txt_no_rep), Toast.LENGTH_LONG).show();
            }
        }
        if (pdfFileDir.exists()) {
            String filename = pdfFileDir.getPath() + File.separator + System.currentTimeMillis() + ".pdf";
            pdfFile = new File(filename);
            try {
                pdfFile.createNewFile();
                Document document = new Document(PageSize.A4);
                // The writer is attached to the document before open(), so every element added
                // afterwards is written into the file. close() finishes the PDF and releases the
                // stream.
                PdfWriter.getInstance(document, new FileOutputStream(pdfFile.getAbsolutePath()));
                document.open();
                Image img = Image.getInstance(pic.getPath());
                document.newPage();
                // Placing the image at the origin and scaling it to exactly the A4 width and
                // height (595 by 842 points) fills the page and ignores the image's aspect ratio.
                // A 1080 by 2400 pixel capture and a 1080 by 1500 one both end up the same size on
                // the page.
                img.setAbsolutePosition(0, 0);
                img.setBorderWidth(0);
                img.scaleAbsolute(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                document.add(img);
                document.close();
            } catch (Exception e) {
                Toast.makeText(Model_1.this, " Err \n" + e.getMessage(), Toast.LENGTH_LONG).show();
                pdfFile.delete();
                pdfFile = null;
            }
        }
        return pdfFile;
    }

    /**
     * Hides every header edit button, the three add buttons, and the edit and delete buttons of
     * each row in the view lists. The preview and its export then show only content. Show_element
     * undoes exactly this.
     */
    public void Hide_element() {
        final ImageButton edit1 = (ImageButton) findViewById(R.id.imageButton3);
        final ImageButton edit2 = (ImageButton) findViewById(R.id.imageButton4);
        final ImageButton edit3 = (ImageButton) findViewById(R.id.imageButton5);
        final ImageButton edit4 = (ImageButton) findViewById(R.id.edit_name);
        final ImageButton edit5 = (ImageButton) findViewById(R.id.edit_job);
        final ImageButton add_formation = (ImageButton) findViewById(R.id.add_formation_m1);
        final ImageButton add_exp = (ImageButton) findViewById(R.id.add_exp_m1);
        final ImageButton add_comp = (ImageButton) findViewById(R.id.add_comp_m1);

        edit1.setVisibility(View.GONE);
        edit2.setVisibility(View.GONE);
        edit3.setVisibility(View.GONE);
        edit4.setVisibility(View.GONE);
        edit5.setVisibility(View.GONE);
        add_formation.setVisibility(View.GONE);
        add_exp.setVisibility(View.GONE);
        add_comp.setVisibility(View.GONE);
        for (int i = 0; i < List_view_formation.size(); i++) {
            ImageButton edit = (ImageButton) List_view_formation.get(i).findViewById(R.id.edit_formation);
            ImageButton sup = (ImageButton) List_view_formation.get(i).findViewById(R.id.sup_formation);
            edit.setVisibility(View.GONE);
            sup.setVisibility(View.GONE);
        }
        for (int i = 0; i < List_view_experience.size(); i++) {
            ImageButton edit = (ImageButton) List_view_experience.get(i).findViewById(R.id.edit_exp);
            ImageButton sup = (ImageButton) List_view_experience.get(i).findViewById(R.id.sup_exp);
            edit.setVisibility(View.GONE);
            sup.setVisibility(View.GONE);
        }
        for (int i = 0; i < List_view_competence.size(); i++) {
            ImageButton edit = (ImageButton) List_view_competence.get(i).findViewById(R.id.edit_comp);
            ImageButton sup = (ImageButton) List_view_competence.get(i).findViewById(R.id.sup_comp);
            edit.setVisibility(View.GONE);
            sup.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of Hide_element: makes the header edit buttons, the add buttons and every row's edit
     * and delete buttons visible again.
     */
    public void Show_element() {
        final ImageButton edit1 = (ImageButton) findViewById(R.id.imageButton3);
        final ImageButton edit2 = (ImageButton) findViewById(R.id.imageButton4);
        final ImageButton edit3 = (ImageButton) findViewById(R.id.imageButton5);
        final ImageButton edit4 = (ImageButton) findViewById(R.id.edit_name);
        final ImageButton edit5 = (ImageButton) findViewById(R.id.edit_job);
        final ImageButton add_formation = (ImageButton) findViewById(R.id.add_formation_m1);
        final ImageButton add_exp = (ImageButton) findViewById(R.id.add_exp_m1);
        final ImageButton add_comp = (ImageButton) findViewById(R.id.add_comp_m1);

        edit1.setVisibility(View.VISIBLE);
        edit2.setVisibility(View.VISIBLE);
        edit3.setVisibility(View.VISIBLE);
        edit4.setVisibility(View.VISIBLE);
        edit5.setVisibility(View.VISIBLE);
        add_formation.setVisibility(View.VISIBLE);
        add_exp.setVisibility(View.VISIBLE);
        add_comp.setVisibility(View.VISIBLE);
        for (int i = 0; i < List_view_formation.size(); i++) {
            ImageButton edit = (ImageButton) List_view_formation.get(i).findViewById(R.id.edit_formation);
            ImageButton sup = (ImageButton) List_view_formation.get(i).findViewById(R.id.sup_formation);
            edit.setVisibility(View.VISIBLE);
            sup.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < List_view_experience.size(); i++) {
            ImageButton edit = (ImageButton) List_view_experience.get(i).findViewById(R.id.edit_exp);
            ImageButton sup = (ImageButton) List_view_experience.get(i).findViewById(R.id.sup_exp);
            edit.setVisibility(View.VISIBLE);
            sup.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < List_view_competence.size(); i++) {
            ImageButton edit = (ImageButton) List_view_competence.get(i).findViewById(R.id.edit_comp);
            ImageButton sup = (ImageButton) List_view_competence.get(i).findViewById(R.id.sup_comp);
            edit.setVisibility(View.VISIBLE);
            sup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the information dialog with its T4 block hidden and calibri applied to its text. The
     * only button closes the dialog and does nothing else.
     */
    public void Show_Information() {

        LayoutInflater factory = LayoutInflater.from(this);
        final View alertDialogView = factory.inflate(R.layout.alert_information, null);

        final AlertDialog.Builder adb = new AlertDialog.Builder(Model_1.this);
        adb.setView(alertDialogView);
        adb.setTitle(getString(R.string.info_txt));
        adb.setIcon(android.R.drawable.ic_dialog_info);
        LinearLayout T4 = (LinearLayout) alertDialogView.findViewById(R.id.T4);
        T4.setVisibility(View.GONE);
        TextView T1 = (TextView) alertDialogView.findViewById(R.id.Text1);
        TextView T2 = (TextView) alertDialogView.findViewById(R.id.Text2);
        TextView T3 = (TextView) alertDialogView.findViewById(R.id.Text3);
        TextView T5 = (TextView) alertDialogView.findViewById(R.id.Text5);
        TextView T6 = (TextView) alertDialogView.findViewById(R.id.Text5);
        Typeface face = Typeface.createFromAsset(getAssets(), "calibri.ttf");
        T1.setTypeface(face);
        T2.setTypeface(face);
        T3.setTypeface(face);
        T6.setTypeface(face);
        T5.setTypeface(face);
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        adb.show();

    }

    /**
     * Applies the asset fonts. SansitaOne goes on the name and job header, calibrib on the section
     * titles and the five bottom buttons, and calibri on the contact texts and the export result
     * labels. Typeface.createFromAsset throws if an asset name does not match a packaged file.
     */
    public void Set_Font() {
        final TextView T0 = (TextView) findViewById(R.id.textView5);
        final TextView T1 = (TextView) findViewById(R.id.text_job);
        final TextView T2 = (TextView) findViewById(R.id.textView10);
        final TextView T3 = (TextView) findViewById(R.id.textView11);
        final TextView T4 = (TextView) findViewById(R.id.textView12);
        final TextView T5 = (TextView) findViewById(R.id.textView13);
        final TextView T6 = (TextView) findViewById(R.id.textView14);
        final TextView T7 = (TextView) findViewById(R.id.textView15);
        final TextView T8 = (TextView) findViewById(R.id.textView16);
        final TextView T9 = (TextView) findViewById(R.id.textView17);
        final TextView T10 = (TextView) findViewById(R.id.textView6);
        final TextView T11 = (TextView) findViewById(R.id.textView21);
        final TextView T12 = (TextView) findViewById(R.id.textView32);
        final TextView T13 = (TextView) findViewById(R.id.textView34);
        final TextView T14 = (TextView) findViewById(R.id.textView30);
        final TextView T15 = (TextView) findViewById(R.id.textView8);
        final Button btn4 = (Button) findViewById(R.id.button4);
        final Button btn6 = (Button) findViewById(R.id.button6);
        final Button btn5 = (Button) findViewById(R.id.button5);
        final Button btn8 = (Button) findViewById(R.id.button8);
        final Button btn7 = (Button) findViewById(R.id.button7);
        Typeface face = Typeface.createFromAsset(getAssets(), "calibri.ttf");
        Typeface face2 = Typeface.createFromAsset(getAssets(), "calibriz.TTF");
        Typeface face3 = Typeface.createFromAsset(getAssets(), "calibrib.TTF");
        Typeface face4 = Typeface.createFromAsset(getAssets(), "SansitaOne.ttf");
        T0.setTypeface(face4);
        T1.setTypeface(face4);
        T2.setTypeface(face3);
        T9.setTypeface(face3);
        T10.setTypeface(face3);
        T11.setTypeface(face3);
        T12.setTypeface(face3);
        T13.setTypeface(face3);
        T3.setTypeface(face);
        T4.setTypeface(face);
        T5.setTypeface(face);
        T6.setTypeface(face);
        T7.setTypeface(face);
        T8.setTypeface(face);
        T14.setTypeface(face);
        T15.setTypeface(face);
        btn4.setTypeface(face3);
        btn6.setTypeface(face3);
        btn5.setTypeface(face3);
        btn8.setTypeface(face3);
        btn7.setTypeface(face3);

    }

    /**
     * Switches the application context's resources to the given language without changing the JVM
     * default locale.
     */
    public void setLocale(String lang) {

        Locale myLocale = new Locale(lang);
        Resources res = getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Rewrites the fixed labels through getString so they follow the locale set by changeLocale.
     * For a new CV (CV_ID 0) it also fills the header with placeholder strings. A loaded CV keeps
     * the header text that SET_DATA_HEADER already set.
     */
    public void update_text() {
        final TextView T0 = (TextView) findViewById(R.id.textView5);
        final TextView T1 = (TextView) findViewById(R.id.text_job);
        final TextView T2 = (TextView) findViewById(R.id.textView10);
        final TextView T3 = (TextView) findViewById(R.id.textView11);
        final TextView T4 = (TextView) findViewById(R.id.textView12);
        final TextView T5 = (TextView) findViewById(R.id.textView13);
        final TextView T6 = (TextView) findViewById(R.id.textView14);
        final TextView T7 = (TextView) findViewById(R.id.textView15);
        final TextView T8 = (TextView) findViewById(R.id.textView16);
        final TextView T9 = (TextView) findViewById(R.id.textView17);
        final TextView T10 = (TextView) findViewById(R.id.textView6);
        final TextView T11 = (TextView) findViewById(R.id.textView21);
        if (CV_ID == 0) {
            T0.setText(getString(R.string.txt_name));
            T1.setText(getString(R.string.txt_job));
            T4.setText(getString(R.string.adr_val));
            T8.setText(getString(R.string.email_val));
            T7.setText(getString(R.string.tel_val));
        }
        T2.setText(getString(R.string.contact));
        T3.setText(getString(R.string.adr));
        T5.setText(getString(R.string.tel));
        T6.setText(getString(R.string.email));
        T9.setText(getString(R.string.formation));
        T10.setText(getString(R.string.experience));
        T11.setText(getString(R.string.competence));

    }

    /**
     * Sets both the JVM default locale and the base context's resources to the language; an empty
     * code changes nothing. The new Configuration carries only the locale. It affects strings
     * looked up after this call, not text already set on inflated views.
     */
    public void changeLocale(String lang) {

        if (!lang.equalsIgnoreCase("")) {
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * With true, collapses each section container that has no entries, so the preview shows no
     * empty block. With false, shows all three containers again so that entries can be added. The
     * parameter hides the field of the same name.
     */
    public void set_mode_view(boolean viewMode) {
        LinearLayout l1 = (LinearLayout) findViewById(R.id.Formation);
        LinearLayout l2 = (LinearLayout) findViewById(R.id.Experience);
        LinearLayout l3 = (LinearLayout) findViewById(R.id.Competences);
        if (viewMode) {
            if (List_formation.size() == 0) {
                l1.setVisibility(View.GONE);
            }
            if (List_experience.size() == 0) {
                l2.setVisibility(View.GONE);
            }
            if (List_competence.size() == 0) {
                l3.setVisibility(View.GONE);
            }
        } else {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.VISIBLE);
            l3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the consent SDK for the stored consent status, asynchronously. PERSONALIZED and
     * NON_PERSONALIZED load the matching ad at once. UNKNOWN opens the consent form when the user
     * is in the EEA or the location is unknown, and otherwise loads personalized ads. A failed
     * update loads no ad.
     */
    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        showNonPersonalizedAds();
                        break;
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            //requesting consent from the user
                            requestConsent();
                        } else {
                            showPersonalizedAds();
                        }
                        break;


                }

            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    /**
     * Builds the consent form offering personalized, non-personalized and ad-free options and
     * starts loading it. If the URL cannot be parsed, privacyUrl stays null and is still passed to
     * the builder.
     */
    private void requestConsent() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/");

        }
        catch (MalformedURLException e) {
        }
        form = new ConsentForm.Builder(this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Consent form loaded successfully.
                showForm();
            }

            @Override
            public void onConsentFormOpened() {
                // Consent form was displayed.
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Choosing ad-free loads no ad. Otherwise the status picks the request, and an
                // UNKNOWN result is treated like non-personalized.
                if (userPrefersAdFree) {

                } else {
                    switch (consentStatus) {
                        case PERSONALIZED:
                            showPersonalizedAds();
                            break;
                        case NON_PERSONALIZED:
                            showNonPersonalizedAds();
                            break;
                        case UNKNOWN:
                            showNonPersonalizedAds();
                            break;
                    }
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // Consent form error.
            }

        }).withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // load() is asynchronous. The form is shown from onConsentFormLoaded once loading has
        // finished.
        form.load();

    }

    /**
     * Loads a standard request into the banner, looking the view up again on each call.
     */
    private void showPersonalizedAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The "npa" extra set to "1" in the AdMob network extras asks for non-personalized ads for
     * this request.
     */
    private void showNonPersonalizedAds() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the form only when requestConsent has built it.
     */
    private void showForm() {
        if (form == null) {
        }
        if (form != null) {
            form.show();
        }
    }
}
