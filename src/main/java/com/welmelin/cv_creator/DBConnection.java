/*
 * Wraps one SQLite database file of CV records in the Android open-helper, with read, add, delete
 * and update methods per table: a cv table, the formation, experience, competence, langue and info
 * rows tied to a CV by idcv, and color rows keyed by CV id. Reads open a read-only handle on
 * demand through opendatabase. Each write swaps the shared myDataBase field for the helper's
 * writable handle, which later reads then reuse. Reads, inserts and deletes catch any exception
 * and show it as a long Toast on the stored context, while update methods let exceptions reach the
 * caller and return the changed-row count.
 */
package com.welmelin.cv_creator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

public class DBConnection extends SQLiteOpenHelper {
    private static String DB_PATH = "/data/data/com.welmelin.cv_creator/databases/";
    /**
     * File name handed to the helper and resolved through getDatabasePath in opendatabase, so
     * reads and writes use the same file in the app's database directory.
     */
    static final String BDname="cv_app.db";
    /**
     * Schema version given to SQLiteOpenHelper; when the stored file has a lower version, the
     * helper calls onUpgrade with both numbers.
     */
    static final int version=4;
    /**
     * Set once in the constructor; used to locate the database file and as the context of every
     * error Toast.
     */
    private Context mycontext=null;
    /**
     * Shared handle behind every query: it starts read-only from opendatabase and holds the
     * helper's writable handle after the first write, until closed.
     */
    public SQLiteDatabase myDataBase;
    public DBConnection(Context context) {
        // Passes no cursor factory; the helper itself opens the file only when getWritableDatabase
        // is first called.
        super(context, BDname , null, version);
        mycontext=context;
    }

    /**
     * Opens the file read-only only when there is no handle yet or the current one is closed, so
     * repeated calls reuse whatever is open, including a writable handle left by a write method.
     */
    public void opendatabase() {
        String mypth=mycontext.getDatabasePath(BDname).getPath();
        if((myDataBase==null) || (!myDataBase.isOpen()))
            myDataBase = SQLiteDatabase.openDatabase(mypth, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void close() {
        // The field is still null if no method has run yet; super.close then closes the handle the
        // helper opened for writes.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Returns one summary object per cv row, built with the five-value constructor (id, model,
     * lang, name, prenom_name) and without the contact fields. The list is raw, so callers cast
     * each element to cv_obj.
     */
    public ArrayList get_all_cv()
    {
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM cv", null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // body never runs and an empty list is returned.
            res.moveToFirst();
            while(!res.isAfterLast()) {
                cv_obj exm=new cv_obj( res.getInt( res.getColumnIndex("id") ),
                        res.getInt( res.getColumnIndex("model") ),
                        res.getInt( res.getColumnIndex("lang") ),
                         res.getString( res.getColumnIndex("name") ),
                        res.getString( res.getColumnIndex("prenom_name") ));              ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            // After an error the Toast shows the exception message and the rows read so far are
            // still returned, possibly none.
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    /**
     * Returns the full record for one id, or null when no row has that id or the query fails; the
     * break keeps only the first matching row.
     */
    public cv_obj get_cv(int id)
    {
        cv_obj exm=null;
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM cv where id =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                exm=new cv_obj( res.getInt( res.getColumnIndex("id") ),
                        res.getInt( res.getColumnIndex("model") ),
                        res.getString( res.getColumnIndex("name") ),
                        res.getInt( res.getColumnIndex("lang") ),
                        res.getString( res.getColumnIndex("prenom_name") ),
                        res.getString( res.getColumnIndex("job") ),
                        res.getString( res.getColumnIndex("adr") ),
                        res.getString( res.getColumnIndex("tel") ),
                        res.getString( res.getColumnIndex("email") ),
                        res.getString( res.getColumnIndex("about") ),
                        res.getString( res.getColumnIndex("pth_img") ),
                        res.getInt( res.getColumnIndex("show_img") ),
                        res.getInt( res.getColumnIndex("show_about") ),
                        res.getInt( res.getColumnIndex("show_info") )
                        );
                break;
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return exm;
    }
    /**
     * Writes the id taken from obj instead of letting the table choose one. SQLiteDatabase.insert
     * reports a failed insert, such as a duplicate key, by returning -1 rather than throwing, and
     * that result is not checked, so no Toast appears in that case.
     */
    public void add_cv(cv_obj obj)
    {
        try{
            opendatabase();
            // From here the field holds the helper's writable handle, which later reads also reuse
            // because opendatabase sees it open.
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("id", obj.getId());
            values.put("model", obj.getModel());
            values.put("name", obj.getName());
            values.put("lang", obj.getLang());
            values.put("prenom_name", obj.getPrenom_name());
            values.put("job", obj.getJob());
            values.put("adr", obj.getAdr());
            values.put("tel", obj.getTel());
            values.put("email", obj.getEmail());
            values.put("pth_img", obj.getPth_img());
            values.put("about", obj.getAbout());
            values.put("show_img",obj.getShow_img());
            values.put("show_about",obj.getShow_about());
            values.put("show_info",obj.getShow_info());

            myDataBase.insert("cv",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add cv :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Removes the CV's child rows from five tables first, then the cv row itself. Each child
     * delete catches its own exceptions, so a failure in one still lets the others and the final
     * cv delete run.
     */
    public void delete_cv(int id)
    {
        delete_all_competence(id);
        delete_all_experience(id);
        delete_all_formation(id);
        delete_all_langue(id);
        delete_all_info(id);
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            // The id is bound as a string argument, so 7 becomes "7" and is matched against the id
            // column.
            myDataBase.delete("cv", "id = ?", new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup cv :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Updates only the personal fields and display flags; id, model, name and lang keep their
     * stored values. Without a try/catch, a database exception reaches the caller. The result is
     * the number of rows changed, 0 when no cv has obj's id.
     */
    public int update_cv(cv_obj obj)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("prenom_name",obj.getPrenom_name());
        values.put("job", obj.getJob());
        values.put("adr",obj.getAdr());
        values.put("tel", obj.getTel());
        values.put("email",obj.getEmail());
        values.put("pth_img", obj.getPth_img());
        values.put("about",obj.getAbout());
        values.put("show_img", obj.getShow_img());
        values.put("show_about",obj.getShow_about());
        values.put("show_info",obj.getShow_info());
        return myDataBase.update("cv",values, "id= ?",new String[]{String.valueOf(obj.getId())});
    }
    /**
     * Reads every formation row whose idcv equals the given CV id, in the order the query returns
     * them.
     */
    public ArrayList get_all_formation(int id)
    {
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM formation where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                // Tag is the 1-based position in the returned list: the first row gets 1, the
                // third gets 3. It follows read order, not the stored key idf.
                int tag=ar.size()+1;
                formation_m1 exm=new formation_m1( res.getInt( res.getColumnIndex("idf") ),
                        res.getString( res.getColumnIndex("de") ),
                        res.getString( res.getColumnIndex("a") ),
                        res.getString( res.getColumnIndex("univ") ),
                        res.getString( res.getColumnIndex("diplom") ),
                        tag);                ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    /**
     * Deletes a single formation by its own key idf, while delete_all_formation matches every row
     * of one CV through idcv.
     */
    public void delete_formation(int id)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("formation","idf = ?",new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup for :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Called from delete_cv with the CV id; removes every formation row of that CV.
     */
    public void delete_all_formation(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("formation","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup for :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    public void addd_formation(formation_m1 obj,int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // The row's own key, idf, is not put here, so its value is whatever the table assigns;
            // that key is written back to obj.id, so later edits and deletes reach this row. obj's
            // tag is ignored on insert.
            values.put("idcv", idcv);
            values.put("de",obj.getDe());
            values.put("a",obj.getA());
            values.put("univ",obj.getUniv());
            values.put("diplom",obj.getDiplom());
            // A failed insert returns -1, and that -1 then becomes obj.id.
            obj.id = (int) myDataBase.insert("formation",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add for :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Matches on the id argument, not on obj's own id, so the caller chooses which idf row
     * receives obj's four fields; returns the count of rows changed.
     */
    public int update_formation(formation_m1 obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("de",obj.getDe());
        values.put("a",obj.getA());
        values.put("univ",obj.getUniv());
        values.put("diplom",obj.getDiplom());
        return myDataBase.update("formation",values, "idf= ?",new String[]{String.valueOf(id)});
    }
    /**
     * Same read pattern as get_all_formation over the experience table, with idex as row key and
     * entr and fct as the two text fields.
     */
    public ArrayList get_all_experience(int id)
    {
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM experience where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                int tag=ar.size()+1;
                experience_m1 exm=new experience_m1( res.getInt( res.getColumnIndex("idex") ),
                        res.getString( res.getColumnIndex("de") ),
                        res.getString( res.getColumnIndex("a") ),
                        res.getString( res.getColumnIndex("entr") ),
                        res.getString( res.getColumnIndex("fct") ),
                        tag);                ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    public void delete_experience(int id)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("experience","idex = ?",new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup exp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Called from delete_cv; matches every experience row of one CV.
     */
    public void delete_all_experience(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("experience","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup exp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * As with formations, the new idex is written back to obj.id, or -1 if the insert fails.
     */
    public void addd_experience(experience_m1 obj,int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("idcv", idcv);
            values.put("de",obj.getDe());
            values.put("a",obj.getA());
            values.put("entr",obj.getEntr());
            values.put("fct",obj.getFct());
            obj.id = (int) myDataBase.insert("experience",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add exp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The id argument selects the idex row; obj supplies the four text fields.
     */
    public int update_experience(experience_m1 obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("de",obj.getDe());
        values.put("a",obj.getA());
        values.put("entr",obj.getEntr());
        values.put("fct",obj.getFct());
        return myDataBase.update("experience",values, "idex= ?",new String[]{String.valueOf(id)});
    }
    /**
     * Competence rows carry a name and an integer note, with tags counting 1, 2, 3 in read order.
     */
    public ArrayList get_all_competence(int id)
    {
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM competence where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                int tag=ar.size()+1;
                competence_m1 exm=new competence_m1( res.getInt( res.getColumnIndex("idco") ),
                        res.getString( res.getColumnIndex("name") ),
                        res.getInt( res.getColumnIndex("note") ),
                        tag);                ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    public void delete_competence(int id)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("competence","idco = ?",new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup comp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    public void delete_all_competence(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("competence","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup comp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * obj.getComp() fills the name column, and the new idco goes back into obj.id.
     */
    public void addd_competence(competence_m1 obj,int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("idcv", idcv);
            values.put("name",obj.getComp());
            values.put("note",obj.getNote());
            obj.id = (int) myDataBase.insert("competence",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add comp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    public int update_competence(competence_m1 obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",obj.getComp());
        values.put("note",obj.getNote());
        return myDataBase.update("competence",values, "idco= ?",new String[]{String.valueOf(id)});
    }
    /**
     * Builds lang objects from idl, name and val, each tagged with its 1-based list position.
     */
    public ArrayList get_all_langue(int id)
    {
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM langue where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                int tag=ar.size()+1;
                lang exm=new lang( res.getInt( res.getColumnIndex("idl") ),
                        res.getString( res.getColumnIndex("name") ),
                        res.getString( res.getColumnIndex("val") ),
                        tag);                ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    public void delete_langue(int id)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("langue","idl = ?",new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup cv :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    public void delete_all_langue(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("langue","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup cv :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reads nam_lang and val directly from the object's fields. The row id from insert is dropped,
     * so obj keeps the id it had before, and the new idl is only known after reading the rows
     * back.
     */
    public void addd_langue(lang obj,int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("idcv", idcv);
            values.put("name",obj.nam_lang);
            values.put("val",obj.val);
            myDataBase.insert("langue",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add lang :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    public int update_langue(lang obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",obj.nam_lang);
        values.put("val",obj.val);
        return myDataBase.update("langue",values, "idl= ?",new String[]{String.valueOf(id)});
    }
    ///////////////////////////// info /////////////////////////////////////////////////
    public ArrayList get_all_info(int id)
    {
        // Info rows reuse competence_m1 through its three-value constructor (id, name, tag), and
        // the key column here is idf, as in formation.
        ArrayList ar= new ArrayList();
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM info where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                int tag=ar.size()+1;
                competence_m1 exm=new competence_m1( res.getInt( res.getColumnIndex("idf") ),
                        res.getString( res.getColumnIndex("name") ),
                        tag);                ar.add(exm);
                res.moveToNext();
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return ar;
    }
    /**
     * Deletes one info row by its idf key.
     */
    public void delete_info(int id)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("info","idf = ?",new String[]{String.valueOf(id)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup info :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    public void delete_all_info(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("info","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup info :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Stores only the name via getComp(); as in addd_langue, the insert's row id is not written
     * back to obj.
     */
    public void addd_info(competence_m1 obj,int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("idcv", idcv);
            values.put("name",obj.getComp());
            myDataBase.insert("info",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add comp :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The id argument is the info row's idf, not a CV id.
     */
    public int update_info(competence_m1 obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",obj.getComp());
        return myDataBase.update("info",values, "idf= ?",new String[]{String.valueOf(id)});
    }
    /**
     * Color settings are looked up by CV id rather than by a key of their own. Only the first
     * matching row is used, and null is returned when the CV has none or the query fails.
     */
    public color_class get_color(int id)
    {
        color_class exm=null;
        try {
            opendatabase();
            Cursor res = myDataBase.rawQuery("SELECT * FROM color where idcv =" + id, null);
            res.moveToFirst();
            while(!res.isAfterLast()) {
                exm=new color_class( res.getInt( res.getColumnIndex("idcv") ),
                        res.getInt( res.getColumnIndex("text") ),
                        res.getInt( res.getColumnIndex("titre") ),
                        res.getInt( res.getColumnIndex("nn") ),
                        res.getInt( res.getColumnIndex("jj") ),
                        res.getInt( res.getColumnIndex("back") ));                break;
            }
            res.close();
        }
        catch(Exception rr)
        {
            Toast.makeText(mycontext," Error : "+ rr.getMessage() ,Toast.LENGTH_LONG).show();
        }
        return exm;
    }
    /**
     * Removes every color row stored for the given CV id.
     */
    public void delete_color(int idcv)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            myDataBase.delete("color","idcv = ?",new String[]{String.valueOf(idcv)});
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err sup color :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The CV id comes from obj itself through getIdcv, unlike the child inserts that take it as a
     * parameter; the insert result is not checked.
     */
    public void addd_color(color_class obj)
    {
        try{
            opendatabase();
            myDataBase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("idcv", obj.getIdcv());
            values.put("text",obj.getText());
            values.put("titre",obj.getTitre());
            values.put("nn",obj.getNn());
            values.put("jj",obj.getJj());
            values.put("back",obj.getBack());
            myDataBase.insert("color",null,values);
        }
        catch(Exception Ex)
        {
            Toast.makeText(mycontext," Err add color :\n "+Ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Matches on idcv, so the id argument is a CV id: every color row of that CV receives the same
     * five values, and the return is how many changed.
     */
    public int update_color(color_class obj,int id)
    {
        opendatabase();
        myDataBase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("text",obj.getText());
        values.put("titre",obj.getTitre());
        values.put("nn",obj.getNn());
        values.put("jj",obj.getJj());
        values.put("back",obj.getBack());
        return myDataBase.update("color",values, "idcv= ?",new String[]{String.valueOf(id)});
    }
}
