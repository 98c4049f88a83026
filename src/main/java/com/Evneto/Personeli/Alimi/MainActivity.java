/*
 * Shows the app's pages as fragments in one container: a fresh start shows AnaSayfa, and the
 * options menu either swaps in AnaSayfa2 or Gizlilik or opens a share chooser with the app's store
 * link. Every page change goes through show, which puts the new fragment in place of whatever the
 * container holds.
 */
package com.Evneto.Personeli.Alimi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the previous fragment, and replacing it here would throw that page away.
        if (savedInstanceState == null) {
            show(new AnaSayfa());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.anasayfa2) {
            show(new AnaSayfa2());
        } else if (id == R.id.gizlilik) {
            show(new Gizlilik());
        } else if (id == R.id.paylas) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
            startActivity(Intent.createChooser(share, item.getTitle()));
        } else {
            // Items not handled above go to the superclass, while returning true marks a handled
            // item as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * replace removes the current fragment without a back stack entry, and commit runs later on
     * the main looper, which is why the tests idle the looper before looking for views.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .commit();
    }
}
