/*
 * Drives the model list and the screens that carry a banner under Robolectric, and checks them
 * through the intents they start. Each grid cell must open the matching Model_n class with the
 * chosen language. The ad view's visibility must follow connectivity across a pause and resume,
 * and must stay visible on Wi-Fi alone. A CV saved from the seventh model must reopen in that
 * model from the saved list.
 */
package com.welmelin.cv_creator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ListModelTest extends AppTest {

    @Test
    public void eachCellOpensItsLayoutInTheChosenLanguage() {
        List_Model list = open(List_Model.class, intent(List_Model.class));
        GridView grid = (GridView) list.findViewById(R.id.gridView);
        // Twelve cells are expected, which sets the loop below to run for n = 1 through 12.
        assertEquals(12, grid.getAdapter().getCount());
        for (int n = 1; n <= 12; n++) {
            // The spinner changes only once, before the second cell, and the choice stays in
            // place. So lang is 1 for n = 1 and 2 for every later n; for example, n = 5 expects "2
            // 0 list".
            if (n == 2) {
                ((Spinner) list.findViewById(R.id.spinner2)).setSelection(1);
            }
            // Passing a null convertView to getView builds a fresh cell for position n - 1, so
            // position 0 carries "CV Model 1" and leads to Model_1.
            Button b = (Button) grid.getAdapter().getView(n - 1, null, grid).findViewById(R.id.button10);
            assertEquals("CV Model " + n, b.getText().toString());
            click(b);
            Intent i = next(list);
            assertEquals("com.welmelin.cv_creator.Model_" + n, i.getComponent().getClassName());
            // Joining the three extras into one string lets a single assertion check lang, id 0
            // and the "list" origin together; the -1 defaults make a missing extra fail.
            assertEquals((n == 1 ? 1 : 2) + " 0 list", i.getIntExtra("lang", -1) + " " + i.getIntExtra("id", -1) + " " + i.getStringExtra("from"));
        }
        list.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void bannerFollowsConnectivity() {
        // setup() runs create, start and resume, so the first visibility check sees the
        // connectivity at launch.
        ActivityController<List_Model> c = Robolectric.buildActivity(List_Model.class).setup();
        View ad = c.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected so that no network type is left up.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // The banner is expected to be GONE after the activity passes through pause and resume, so
        // connectivity must be checked again on the way back.
        c.pause().resume();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void bannerScreensStartOnWifiWithoutMobileRadio() {
        // Connectivity is set on the application's manager before any screen opens, so each of the
        // three screens sees it from its first start.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry stands for a device without a mobile radio, and each screen must
        // still show the banner on Wi-Fi alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (Class<? extends Activity> c : Arrays.asList(List_Model.class, Show_pdf.class, Model_1.class)) {
            View ad = open(c, editor(c, 1, 0, "list")).findViewById(R.id.adView);
            // The class name is the assertion message, so a failure names the screen.
            assertEquals(c.getName(), View.VISIBLE, ad.getVisibility());
        }
    }

    @Test
    public void cvSavedFromModel7ReopensInModel7() {
        Model_1 m = open(Model_7.class, editor(Model_7.class, 1, 0, "list"));
        click(m.findViewById(R.id.button6));
        type(R.id.editText9, "Seven");
        click(ok());
        // Saving from Model_7 must store model 7 on CV 1, and the saved list relies on this to
        // pick the editor class.
        assertEquals(7, new DBConnection(m).get_cv(1).getModel());

        All_saved saved = open(All_saved.class, intent(All_saved.class));
        // Clicking the first saved row must open Model_7 rather than Model_1.
        click(((android.widget.ListView) saved.findViewById(R.id.list_saved)).getChildAt(0));
        assertEquals(Model_7.class.getName(), next(saved).getComponent().getClassName());
    }
}
